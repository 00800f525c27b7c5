// Stand-in for the compat library's AppCompatActivity, on the platform Activity and its action bar.
package a.b.k;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import a.l.a.j;

public class l extends Activity {
    public final j fragmentManager = new j(this);

    /** The action bar, as the compat library wraps it. */
    public static class Bar {
        public final ActionBar actionBar;

        public Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** setDisplayHomeAsUpEnabled. */
        public void c(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public Bar l() {
        return getActionBar() == null ? null : new Bar(getActionBar());
    }

    /** getSupportFragmentManager. */
    public j g() {
        return fragmentManager;
    }

    /** onSupportNavigateUp. */
    public boolean p() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return p();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroy();
        super.onDestroy();
    }
}
