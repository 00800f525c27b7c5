/*
 * Supplies three fixed tabs to a pager, each backed by a fragment passed to the constructor and
 * titled from tabTitles.
 */
package app.viewer.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsAdapter extends FragmentPagerAdapter {

    public static final String[] tabTitles = new String[]{"  Все цитаты ", "  Избранные  ", "  Загруженные  "};

    public final Fragment[] tabs;

    public TabsAdapter(FragmentManager fm, Fragment... tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        // The count comes from the titles, not the fragments, so the constructor needs at least
        // three fragments or getItem throws.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
