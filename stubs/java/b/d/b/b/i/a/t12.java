// Stand-in for the ad SDK's client registry, which makes ad loader builders.
package b.d.b.b.i.a;

import android.content.Context;

public class t12 {

    /** The factory of ad loader builders. */
    public static class Factory {
        public a22 a(Context context, String adUnitId, i9 adapter) {
            return new a22(adUnitId);
        }
    }

    public static final t12 j = new t12();

    public final Factory b_4 = new Factory();
}
