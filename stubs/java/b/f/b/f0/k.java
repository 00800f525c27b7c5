// Stand-in for the HTTP library's Loader, told of each request before it goes out.
package b.f.b.f0;

import java.lang.reflect.Type;

import b.f.a.h0.d_2;
import b.f.b.h_2;

public interface k {
    /** load. */
    void a(h_2 client, d_2 request, Type type);
}
