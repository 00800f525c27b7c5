// Stand-in for the fragment library's Fragment, under the shortened member names the app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by a.l.a.j when the fragment is added. */
    public Activity mActivity;
    /** The view that {@link #a(LayoutInflater, ViewGroup, Bundle)} returned. */
    public View mView;

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume. */
    public void B() {
    }

    /** onDestroy. */
    public void x() {
    }

    /** setUserVisibleHint. */
    public void e(boolean isVisibleToUser) {
    }

    /** getActivity. */
    public final Activity g() {
        return mActivity;
    }

    /** getContext. */
    public final Context k() {
        return mActivity;
    }

    /** getString. */
    public final String a(int resId) {
        return mActivity.getString(resId);
    }
}
