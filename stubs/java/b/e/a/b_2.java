// Stand-in for the permission library's listener of a multiple-permission request.
package b.e.a;

import java.util.List;

public interface b_2 {
    /** All permissions granted. */
    void a();

    /** Some permissions denied: their names. */
    void a(List<String> denied);
}
