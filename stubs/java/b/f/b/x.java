// Stand-in for the HTTP library's body wrapper that reports upload progress.
package b.f.b;

public class x {
    public x(Object body, l progress) {
    }
}
