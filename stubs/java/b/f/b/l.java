// Stand-in for the HTTP library's upload progress callback.
package b.f.b;

public class l {
    public final k builder;
    public final q future;

    public l(k builder, q future) {
        this.builder = builder;
        this.future = future;
    }
}
