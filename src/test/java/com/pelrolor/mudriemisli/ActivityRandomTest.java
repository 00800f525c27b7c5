/*
 * Tests ActivityRandom, the paged screen. Before each test, five URLs are written as saved data
 * and a local server is started on the sample folder; the server is stopped after each test. The
 * URLs cycle through q1 to q4 and end in ?0 to ?4, so all five strings differ even where the same
 * image is fetched twice. The cases cover paging over every URL, like, save and share on the
 * current page, actions before any image loads, empty or missing data, interstitial timing,
 * refresh and the up button.
 */
package com.pelrolor.mudriemisli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageButton;

import app.viewer.pager.ImagePagerAdapter;
import com.nopadeed.mudriemisly.R;
import content.ContentServer;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityRandomTest {
    private ContentServer server;
    private String[] urls;

    @Before
    public void writeData() throws Exception {
        server = new ContentServer(new File("stubs/server/sample"), 0);
        urls = new String[5];
        // For i = 4, i % 4 + 1 is 1, so the fifth URL is q1.png?4.
        for (int i = 0; i < urls.length; i++) urls[i] = server.url() + "quotes/img/q" + (i % 4 + 1) + ".png?" + i;
        TestSupport.writeData(urls);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static File savedCopy(String url) {
        // The name keeps everything after the last slash, query included: a URL ending in q2.png?1
        // maps to quotesq2.png?1 in the app folder.
        return new File(Environment.getExternalStorageDirectory(), "Цитаты/quotes" + url.substring(url.lastIndexOf('/') + 1));
    }

    private static ActivityRandom start() {
        return TestSupport.start(ActivityRandom.class);
    }

    @Test
    public void pagerHoldsEveryUrlAndLikeSaveShareWorkOnTheCurrentPage() {
        ActivityRandom activity = start();
        // A clone is sorted so the adapter's own order is left alone. Comparing two sorted arrays
        // checks for the same set of URLs, whatever order the pager uses.
        String[] shown = activity.adapter.imageUrls.clone();
        Arrays.sort(shown);
        Arrays.sort(urls);
        assertTrue(Arrays.equals(urls, shown));

        ImagePagerAdapter adapter = activity.adapter;
        // Save and share need a loaded image, as the next test shows, so the first page's flag
        // must be set before they are clicked.
        TestSupport.idleUntil(() -> adapter.loadedFlags[0]);
        String current = adapter.imageUrls[activity.pager.getCurrentItem()];

        activity.likeButton.performClick();
        assertTrue(adapter.preferences.getBoolean(current, false));
        assertEquals(R.drawable.icon_favorite_true, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(savedCopy(current).length() > 0);

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.promo_text)));
    }

    @Test
    public void saveAndShareBeforeLoadAskToWait() {
        // With the server stopped no image ever loads, so share and save both answer with the
        // ask-to-wait text.
        server.stop();
        ActivityRandom activity = start();
        activity.findViewById(R.id.share).performClick();
        assertEquals(activity.getString(R.string.repeat_after_download), ShadowToast.getTextOfLatestToast());

        // Without the reset, the second check could pass on the toast left by share.
        ShadowToast.reset();
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.repeat_after_download), ShadowToast.getTextOfLatestToast());
        assertFalse(savedCopy(activity.adapter.imageUrls[activity.pager.getCurrentItem()]).exists());
    }

    @Test
    public void buttonsDoNothingWithoutDataOrWithAnEmptyList() throws Exception {
        // With data.txt gone, and then with an empty list after refresh, the three buttons must
        // neither throw nor show any toast.
        RuntimeEnvironment.getApplication().deleteFile("data.txt");
        ActivityRandom activity = start();
        for (int id : new int[] {R.id.like, R.id.save, R.id.share}) activity.findViewById(id).performClick();

        TestSupport.writeData();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        for (int id : new int[] {R.id.like, R.id.save, R.id.share}) activity.findViewById(id).performClick();
        assertEquals(0, activity.pager.getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pageChangeShowsLikeStateAndEveryFourthTriesInterstitial() {
        ActivityRandom activity = start();
        activity.adapter.preferences.edit().putBoolean(activity.adapter.imageUrls[1], true).commit();
        // A one-element array lets the shows be counted from inside the helper.
        int[] shows = {0};
        activity.interstitialAd = TestSupport.loadedInterstitial(activity, shows);

        // Page changes one to three show nothing. The fourth shows the interstitial once and
        // resets pageChanges to 0.
        activity.pager.setCurrentItem(1);
        ImageButton like = activity.likeButton;
        assertEquals(R.drawable.icon_favorite_true, shadowOf(like.getDrawable()).getCreatedFromResId());
        activity.pager.setCurrentItem(2);
        activity.pager.setCurrentItem(3);
        assertEquals(0, shows[0]);
        activity.pager.setCurrentItem(4);
        assertEquals(1, shows[0]);
        assertEquals(0, activity.pageChanges);
    }

    @Test
    public void refreshReshufflesAndUpCloses() {
        ActivityRandom activity = start();
        ImagePagerAdapter first = activity.adapter;

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        // Refresh builds a new adapter over the same five URLs.
        assertNotSame(first, activity.adapter);
        assertEquals(urls.length, activity.pager.getAdapter().getCount());

        activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
