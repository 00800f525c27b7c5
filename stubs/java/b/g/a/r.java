// Stand-in for the image loader's NetworkPolicy.
package b.g.a;

public enum r {
    /** Takes only what the loader's memory cache holds. */
    OFFLINE
}
