// Stand-in for the ad SDK's AdLoader: a load never brings an ad.
package b.d.b.b.a;

import android.content.Context;

import b.d.b.b.i.a.a22;

public class c_2 {
    /** The built loader, with the listeners that the app registered. */
    public final a22 loader;

    public c_2(Context context, a22 loader) {
        this.loader = loader;
    }

    /** loadAd: no ad ever arrives. */
    public void a(d_2 request) {
    }

    /** isLoading. */
    public boolean a() {
        return false;
    }
}
