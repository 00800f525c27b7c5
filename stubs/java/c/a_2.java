// Stand-in for the injection library's Lazy.
package c;

public interface a_2<T> {
    T get();
}
