// Stand-in for the ad SDK's native ad image.
package b.d.b.b.i.a;

import android.graphics.drawable.Drawable;

public class g1 {
    public final Drawable b_4;

    public g1(Drawable drawable) {
        this.b_4 = drawable;
    }
}
