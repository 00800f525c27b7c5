// Stand-in for the ad SDK's MobileAds state: keeps the settings, starts nothing.
package b.d.b.b.i.a;

import android.content.Context;

import b.d.b.b.a.j;

public class z32 {
    public static z32 instance;

    /** The request configuration. */
    public j c = new j(-1, -1, null, null, null);

    public static synchronized z32 a() {
        if (instance == null) instance = new z32();
        return instance;
    }

    /** setRequestConfiguration. */
    public void a(j configuration) {
        c = configuration;
    }

    /** initialize: there is no ad service to start. */
    public void a(Context context, String appId, Object listener) {
    }
}
