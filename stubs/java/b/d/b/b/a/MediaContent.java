// Stand-in for the ad SDK's MediaContent.
package b.d.b.b.a;

public interface MediaContent {
}
