// Stand-in for the HTTP library's client: hands out request builders.
package b.f.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public static h_2 instance;

    /** The loaders told of each request. */
    public final List<b.f.b.f0.k> e = new ArrayList<>();

    /** with: a request builder of the shared client. */
    public static synchronized k a(Context context) {
        if (instance == null) instance = new h_2();
        return new k(instance);
    }
}
