// Stand-in for a library helper that gives an int's hash code.
package b.c.a.e;

public class f_2 {
    public static int c(int value) {
        return Integer.hashCode(value);
    }
}
