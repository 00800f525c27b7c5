// Stand-in for the image loader's Callback.
package b.g.a;

public interface e_2 {
    /** onSuccess. */
    void a();

    /** onError. */
    void a(Exception e);
}
