// Stand-in for the ad SDK's AdRequest.
package b.d.b.b.a;

public class d_2 {

    /** AdRequest.Builder. */
    public static class a_2 {
        /** build. */
        public d_2 a() {
            return new d_2();
        }
    }
}
