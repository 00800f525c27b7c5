/*
 * Static helpers, mostly for building strings. The concat overloads join their arguments, some
 * with an initial StringBuilder capacity, and other helpers append to a caller's builder and
 * return its text. A few do other work, such as reading a binder from a parcel or simple int
 * arithmetic. No state is kept between calls.
 */
package util.text;

import a.t.y;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.e.f_2;
import b.d.b.b.f.a_2;
import b.d.b.b.i.a.an1;
import b.d.b.b.i.a.yf1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared string-building helpers.
 */
public class StringUtils {

    /**
     * The passed builder is changed, so the caller sees the appended text too.
     */
    public static String appendViewId(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
         return builder.toString();
    }

    /**
     * The message and cause go only to y.c; the returned exception is built with neither.
     */
    public static RemoteException newRemoteException(String message, Throwable cause) {
        y.c(message, cause);
        return new RemoteException();
    }

    /**
     * The parcel is recycled here, so the caller must not use it afterwards.
     */
    public static a_2 readInterface(Parcel parcel) {
        a_2 providerHelper = a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return providerHelper;
    }

    public static StringBuilder newBuilder(String a) {
        return new StringBuilder().append(a);
    }

    public static String concat(String a, int b) {
        return a + b;
    }

    /**
     * The capacity only sizes the builder up front; the result equals plain concatenation.
     */
    public static String concat(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String concat(int capacity, String a, int b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String concat(int capacity, String a, int b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /**
     * The fragment is joined through its toString, and a null fragment becomes "null".
     */
    public static String concat(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static StringBuilder concatBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String concat(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String concat(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder concatBuilder(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6.
     */
    public static int lengthPlus(String text, int extra) {
        String str = String.valueOf(text);
        return str.length() + extra;
    }

    /**
     * Multiplies before dividing with truncation: scaleAndOffset(7, 3, 2, 1) gives 21 / 2 = 10,
     * plus 1 makes 11. A zero denominator throws ArithmeticException, and a large product can
     * overflow.
     */
    public static int scaleAndOffset(int x, int numerator, int denominator, int offset) {
        int scaledPart = x * numerator / denominator;
        return scaledPart + offset;
    }

    /**
     * The map changes only after both yf1.c calls return; the first four arguments only feed those
     * calls.
     */
    public static void putNonNull(String a, String b, an1 c, String d, LinkedHashMap map, String key, an1 value) {
        yf1.c(a, b);
        yf1.c(c, d);
        map.put(key, value);
    }

    /**
     * Adds x, y and z to what f_2.c returns for value, and int sums wrap on overflow.
     */
    public static int sumWithCode(int value, int x, int y, int z) {
        int result = f_2.c(value);
        result += x;
        result += y;
        result += z;
        return result;
    }
}
