// Stand-in for a services library's map-entry null check.
package b.d.b.b.i.a;

public class yf1 {
    /** Throws NullPointerException when the key or the value is null. */
    public static void c(Object key, Object value) {
        if (key == null) throw new NullPointerException("key is null, value " + value);
        if (value == null) throw new NullPointerException("value is null for key " + key);
    }
}
