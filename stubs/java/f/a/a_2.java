// Stand-in for the injection library's Provider.
package f.a;

public interface a_2<T> {
    T get();
}
