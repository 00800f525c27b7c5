// Stand-in for the HTTP library's upload progress callback.
package b.f.b;

public class l {
    public l(k builder, q future) {
    }
}
