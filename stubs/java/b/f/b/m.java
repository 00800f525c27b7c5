// Stand-in for the HTTP library's request resolver: hands the request on to the future.
package b.f.b;

import b.f.a.h0.d_2;

public class m implements Runnable {
    public final d_2 request;
    public final b.f.a.g0.k future;

    public m(k builder, d_2 request, b.f.a.g0.k future) {
        this.request = request;
        this.future = future;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        future.b(null, request);
    }
}
