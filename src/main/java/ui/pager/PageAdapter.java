package ui.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class providing the adapter to populate pages inside of a pager.
 *
 * <p>When you implement a PageAdapter, you
 * must override the following methods at minimum:</p>
 * <ul>
 * <li>{@link #instantiateItem(ViewGroup, int)}</li>
 * <li>{@link #destroyItem(ViewGroup, int, Object)}</li>
 * <li>{@link #getCount()}</li>
 * <li>{@link #isViewFromObject(View, Object)}</li>
 * </ul>
 */
public abstract class PageAdapter {
    /**
     * Observers are never added to this observable, since registerDataSetObserver keeps no
     * reference; notifying it reaches no one.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Remove a page for the given position.
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Hook for the start of a page update. Empty by default.
     *
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void startUpdate(ViewGroup container) {
    }

    /**
     * Hook for the currently primary page. Empty by default.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Hook for the end of a page update. Empty by default.
     *
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void finishUpdate(ViewGroup container) {
    }

    /**
     * Return true if the given view is the page represented by the object returned
     * from {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view Child View of a ViewGroup managed by a pager
     * @param object The object returned by {@link #instantiateItem(ViewGroup, int)}.
     * @return true if it is valid to use <var>view</var> as the key for <var>object</var>
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Save the internal state of the PageAdapter. Returns null by default.
     *
     * @return Parcelable.
     */
    public Parcelable saveState() {
        // A null state means there is nothing to restore; restoreState must accept the null it may
        // be handed back.
        return null;
    }

    /**
     * Restore this PageAdapter from a previously saved state. Empty by default.
     *
     * @param state The Parcelable state that was returned from an earlier call to
     * {@link #saveState()}.
     * @param loader Optional ClassLoader that is appropriate for the Parcelable.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }


    /**
     * Returns the title of the page at the given position. The default implementation
     * returns null.
     *
     * @param position The position to return the title for.
     */
    public CharSequence getPageTitle(int position) {
        // Null means the page has no title; callers must handle a missing title rather than expect
        // an empty string.
        return null;
    }

    /**
     * Returns the proportion of the pager's width that a page takes up.
     *
     * @return 1 by default
     */
    public float getPageWidth() {
        // 1 means a page fills the full width; 0.5 would let two pages share it.
        return 1.f;
    }

    /**
     * Accepts an observer; this implementation keeps no reference to it.
     *
     * @param observer The observer
     */
    public synchronized void registerDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Return the position of an item.
     *
     * @return -1 by default
     */
    public int getItemPosition() {
        // Takes no item argument, so every item reports the same position, -1.
        return -1;
    }
}
