package app.viewer.pager;

import a.l.a.j;
import a.l.a.q;

import androidx.fragment.app.Fragment;

public class TabsAdapter extends q {

    /**
     * Three tabs; the spaces pad the titles as shown.
     */
    public static final String[] tabTitles = new String[]{"  Все цитаты ", "  Избранные  ", "  Загруженные  "};

    public final Fragment[] tabs;

    public TabsAdapter(j fm, Fragment... tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
