// Stand-in for the ad SDK's wrapper of an ad listener.
package b.d.b.b.i.a;

import b.d.b.b.a.b_2;

public class w02 {
    public w02(b_2 listener) {
    }
}
