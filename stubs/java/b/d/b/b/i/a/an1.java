// Stand-in for a services library's value class.
package b.d.b.b.i.a;

public class an1 {
}
