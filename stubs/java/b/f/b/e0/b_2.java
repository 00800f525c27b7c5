// Stand-in for the HTTP library's AsyncParser.
package b.f.b.e0;

import java.lang.reflect.Type;

public interface b_2<T> {
    /** getType. */
    Type a();

    T parse(String body) throws Exception;
}
