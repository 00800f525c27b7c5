// Stand-in for the ad SDK's native ad: assets set by whoever makes it.
package b.d.b.b.i.a;

import b.d.b.b.a.MediaContent;
import b.d.b.b.a.n.j;

/**
 * Each getter here just returns a public field, so an asset that nobody set reads as null.
 */
public class d3 extends j {
    /** The icon. */
    public g1 c;
    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public MediaContent media;
    public String price;
    public Double stars;
    public String store;

    @Override
    public String a() {
        return advertiser;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public MediaContent e() {
        return media;
    }

    @Override
    public String f() {
        return price;
    }

    @Override
    public Double g() {
        return stars;
    }

    @Override
    public String h() {
        return store;
    }
}
