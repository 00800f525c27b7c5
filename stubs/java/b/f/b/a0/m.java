// Stand-in for the HTTP library's request builder type.
package b.f.b.a0;

public interface m<T> {
}
