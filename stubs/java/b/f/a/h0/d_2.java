// Stand-in for the async library's HTTP request.
package b.f.a.h0;

import android.net.Uri;

import java.util.Map;

/**
 * setBody here discards the body, whereas the library keeps it.
 */
public class d_2 {
    public final Uri uri;
    public final String method;
    public final Map<String, String> headers;

    public d_2(Uri uri, String method, Map<String, String> headers) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
    }

    /** setBody. */
    public void a(Object body) {
    }
}
