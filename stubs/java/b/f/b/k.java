// Stand-in for the HTTP library's request builder.
package b.f.b;

import android.app.ProgressDialog;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import b.f.a.h0.d_2;
import b.f.b.a0.m;

public class k implements m<b.f.b.a0.d_2> {

    /** The request headers. */
    public static class Headers extends LinkedHashMap<String, String> {
        /** set. */
        public Headers b(String name, String value) {
            put(name, value);
            return this;
        }
    }

    public final h_2 a;
    public String d;
    public String e;
    public WeakReference<ProgressDialog> l;
    public Object i_3;
    public Object w;
    public Object u;
    public Object t;
    public Object v;
    public final Headers headers = new Headers();

    public k(h_2 client) {
        this.a = client;
    }

    /** getHeaders. */
    public Headers a() {
        return headers;
    }

    /** The URI, or null when it has no scheme. */
    public Uri b() {
        if (e == null) return null;
        Uri uri = Uri.parse(e);
        return uri.getScheme() == null ? null : uri;
    }

    /** prepareRequest. */
    public d_2 a(Uri uri) {
        // Only method, URI and headers reach the request here. The headers map is passed on, not
        // copied.
        return new d_2(uri, d, headers);
    }
}
