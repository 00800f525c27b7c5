// Stand-in for the permission library: checks the permissions, asks the activity for the missing
// ones and reports to the listener.
package b.e.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class e_2 {

    /** A request for several permissions. */
    public static class b_2 {
        public final Context context;
        public b.e.a.b_2 a;
        public String[] b_4;

        public b_2(Context context) {
            this.context = context;
        }

        /** check. */
        public void a() {
            List<String> denied = new ArrayList<>();
            for (String permission : b_4) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
            }
            if (denied.isEmpty()) {
                a.a();
                return;
            }
            if (context instanceof Activity) ((Activity) context).requestPermissions(denied.toArray(new String[0]), 1);
            a.a(denied);
        }
    }

    /** withContext. */
    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
