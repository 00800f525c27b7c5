// Stand-in for a services library's binder interface and its Stub.
package b.d.b.b.f;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "b.d.b.b.f.a_2";

    /** Stub. */
    class a_3 {
        /** asInterface: null for null, the local object when the binder has one, else a proxy. */
        public static a_2 a(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) return (a_2) local;
            return () -> binder;
        }
    }
}
