// Stand-in for the ad SDK's AdSize.
package b.d.b.b.a;

import android.content.Context;

public class e_2 {
    /** The adaptive banner size for a width in dp. */
    public static e_2 a(Context context, int width) {
        return new e_2();
    }
}
