// Stand-in for the HTTP library's builder result type.
package b.f.b.a0;

public interface d_2 {
}
