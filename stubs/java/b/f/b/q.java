// Stand-in for the HTTP library's response future: completes once and calls back on the main
// thread.
package b.f.b;

import android.os.Handler;
import android.os.Looper;

import b.f.a.g0.g_2;
import b.f.b.e0.b_2;

public class q extends b.f.a.g0.k<Object> {
    public final b_2 parser;
    public b.f.a.h0.d_2 j;

    public q(k builder, Object tag, b_2 parser) {
        this.parser = parser;
    }

    /** setCallback, on the main thread. */
    @Override
    public synchronized void a(final g_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        super.a((e, result) -> {
            if (Looper.myLooper() == Looper.getMainLooper()) callback.a(e, result);
            else main.post(() -> callback.a(e, result));
        });
    }
}
