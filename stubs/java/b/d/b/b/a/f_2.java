// Stand-in for the ad SDK's banner AdView: an empty frame; a load never fills it.
package b.d.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 adListener) {
    }

    public void setAdSize(e_2 adSize) {
    }

    /** loadAd: no ad ever arrives. */
    public void a(d_2 request) {
    }
}
