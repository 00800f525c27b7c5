// Stand-in for the HTTP library's body wrapper that reports upload progress.
package b.f.b;

public class x {
    public final Object body;
    public final l progress;

    public x(Object body, l progress) {
        this.body = body;
        this.progress = progress;
    }
}
