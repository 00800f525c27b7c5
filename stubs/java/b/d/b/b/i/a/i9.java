// Stand-in for the ad SDK's mediation adapter creator.
package b.d.b.b.i.a;

public class i9 {
}
