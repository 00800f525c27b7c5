// Stand-in for the list library's LinearLayoutManager: the stand-in list is always vertical.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
