// Stand-in for the fragment library's FragmentManager: hands fragments their activity and
// passes the activity's resume and destroy on to them.
package a.l.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final Activity activity;
    public final List<Fragment> fragments = new ArrayList<>();

    public j(Activity activity) {
        this.activity = activity;
    }

    /** Adds the fragment once and returns its view, created on first use. */
    public View add(Fragment fragment, ViewGroup container) {
        if (!fragments.contains(fragment)) {
            fragment.mActivity = activity;
            fragments.add(fragment);
        }
        if (fragment.mView == null) {
            fragment.mView = fragment.a(LayoutInflater.from(activity), container, null);
        }
        return fragment.mView;
    }

    public void resume() {
        for (Fragment fragment : new ArrayList<>(fragments)) fragment.B();
    }

    public void destroy() {
        for (Fragment fragment : new ArrayList<>(fragments)) fragment.x();
    }
}
