// Stand-in for the ad SDK's InterstitialAd: never loaded, so never shown.
package b.d.b.b.a;

import android.content.Context;

public class i {

    /** The ad's show call. */
    public static class Shower {
        /** show: there is nothing to show. */
        public void c() {
        }
    }

    public Shower a_5 = new Shower();

    public i(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** loadAd: no ad ever arrives. */
    public void a(d_2 request) {
    }

    /** setAdListener. */
    public void a(b_2 adListener) {
    }

    /** isLoaded. */
    public boolean a() {
        return false;
    }
}
