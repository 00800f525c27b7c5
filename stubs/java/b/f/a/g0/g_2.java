// Stand-in for the async library's FutureCallback.
package b.f.a.g0;

public interface g_2 {
    /** onCompleted. */
    void a(Exception e, Object result);
}
