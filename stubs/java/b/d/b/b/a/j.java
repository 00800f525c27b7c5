// Stand-in for the ad SDK's RequestConfiguration and its Builder.
package b.d.b.b.a;

import java.util.List;

public class j {
    public final int childDirected;
    public final int underAgeOfConsent;
    public final String maxContentRating;
    public final List<String> testDeviceIds;

    public j(int childDirected, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds, Object unused) {
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
    }

    /** The builder. */
    public static class a_2 {
        public int a_5;
        public int b;
        public String c;
        public List<String> d;

        /** setMaxAdContentRating. */
        public a_2 a(String rating) {
            // Any string is kept here, whereas the SDK's builder ignores a value that is not one
            // of its rating constants.
            c = rating;
            return this;
        }
    }

    /** toBuilder. */
    public a_2 a() {
        a_2 builder = new a_2();
        builder.a_5 = childDirected;
        builder.b = underAgeOfConsent;
        builder.c = maxContentRating;
        builder.d = testDeviceIds;
        return builder;
    }
}
