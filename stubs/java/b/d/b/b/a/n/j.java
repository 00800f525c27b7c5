// Stand-in for the ad SDK's UnifiedNativeAd.
package b.d.b.b.a.n;

import b.d.b.b.a.MediaContent;

public abstract class j {

    /** OnUnifiedNativeAdLoadedListener. */
    public interface b_2 {
        void a(j ad);
    }

    /** getAdvertiser. */
    public abstract String a();

    /** getBody. */
    public abstract String b();

    /** getCallToAction. */
    public abstract String c();

    /** getHeadline. */
    public abstract String d();

    /** getMediaContent. */
    public abstract MediaContent e();

    /** getPrice. */
    public abstract String f();

    /** getStarRating. */
    public abstract Double g();

    /** getStore. */
    public abstract String h();
}
