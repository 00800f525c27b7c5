// Stand-in for the ad SDK's AdListener. The stand-in never loads an ad, so it never calls it.
package b.d.b.b.a;

public abstract class b_2 {
    /** onAdClosed. */
    public void a() {
    }

    /** onAdFailedToLoad. */
    public void a(int errorCode) {
    }
}
