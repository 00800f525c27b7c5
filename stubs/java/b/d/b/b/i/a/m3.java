// Stand-in for the ad SDK's wrapper of a native ad listener.
package b.d.b.b.i.a;

import b.d.b.b.a.n.j;

public class m3 {
    public final j.b_2 listener;

    public m3(j.b_2 listener) {
        this.listener = listener;
    }
}
