// Stand-in for the fragment library's FragmentPagerAdapter: one fragment a page.
package a.l.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ui.pager.PageAdapter;

public abstract class q extends PageAdapter {
    public final j fragmentManager;
    public Fragment primary;

    public q(j fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        container.addView(fragmentManager.add(fragment, container));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Fragment) object).mView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object == primary) return;
        if (primary != null) primary.e(false);
        primary = (Fragment) object;
        primary.e(true);
    }
}
