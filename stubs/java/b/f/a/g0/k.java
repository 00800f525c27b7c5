// Stand-in for the async library's SimpleFuture: completes once and hands the result to its
// callback.
package b.f.a.g0;

public class k<T> {
    public boolean done;
    public Exception exception;
    public T result;
    public g_2 callback;

    /** setCallback: called at once when already done. */
    public synchronized void a(g_2 callback) {
        this.callback = callback;
        if (done) callback.a(exception, result);
    }

    /** setComplete. */
    public synchronized void b(Exception exception, T result) {
        if (done) return;
        done = true;
        this.exception = exception;
        this.result = result;
        if (callback != null) callback.a(exception, result);
    }
}
