// Stand-in for the support library's checks and log helpers.
package a.t;

import android.util.Log;

public class y {
    /** Null check: throws NullPointerException with the message. */
    public static <T> T a(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    /** Error log. */
    public static void c(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }

    /** Warning log. */
    public static void d(String message, Throwable cause) {
        Log.w("Ads", message, cause);
    }
}
