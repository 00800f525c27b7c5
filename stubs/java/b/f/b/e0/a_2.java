// Stand-in for the HTTP library's JSON object parser.
package b.f.b.e0;

import java.lang.reflect.Type;

import b.d.d.e_2;
import b.d.d.g_2;

public class a_2 implements b_2<e_2> {
    @Override
    public Type a() {
        return e_2.class;
    }

    @Override
    public e_2 parse(String body) {
        return (e_2) new g_2().a(body);
    }
}
