/*
 * Tests the three tabs of MainActivity against a local server on the sample folder, which serves
 * four images. Tab 1 loads the list and writes data.txt; on a failed request it lists the saved
 * data or shows an error view with retry. Its rows like, save and share. Tab 2 lists only liked
 * entries. Tab 3 lists only entries whose saved copy exists, and deletes them. Each test starts a
 * fresh server and sets server.url to it, and the failure tests change the property before start.
 */
package com.pelrolor.mudriemisli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.RemoteDataFragment;
import app.viewer.pager.GalleryAdapter;
import app.viewer.pager.TabsAdapter;
import com.nopadeed.mudriemisly.R;
import content.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// The list lays out only the rows in view: a screen tall enough for every row.
@Config(qualifiers = "h2000dp")
public class TabsTest {
    private ContentServer server;
    private String q1;
    private String q2;
    private String q3;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(new File("stubs/server/sample"), 0);
        System.setProperty("server.url", server.url());
        // These are the first three sample images; data.txt written from the server is expected to
        // start with q1.
        q1 = server.url() + "quotes/img/q1.png";
        q2 = server.url() + "quotes/img/q2.png";
        q3 = server.url() + "quotes/img/q3.png";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static File savedCopy(String name) {
        // The saved copy of q1.png is quotesq1.png in the app folder on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Цитаты/quotes" + name);
    }

    private static MainActivity start() {
        return TestSupport.start(MainActivity.class);
    }

    private static Fragment tab(MainActivity activity, int position) {
        return ((TabsAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(position);
    }

    private static ViewGroup rows(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static RemoteDataFragment loadedTab1(MainActivity activity) {
        RemoteDataFragment tab1 = (RemoteDataFragment) tab(activity, 0);
        // Only the first row's flag is awaited, which is enough for tests that act on row 0.
        TestSupport.idleUntil(() -> tab1.adapter != null && tab1.adapter.downloaded[0]);
        return tab1;
    }

    @Test
    public void tab1ListsServerImagesAndSavesTheData() throws Exception {
        MainActivity activity = start();
        RemoteDataFragment tab1 = loadedTab1(activity);

        // There are four rows, one per image in the sample folder.
        assertEquals(4, rows(tab1).getChildCount());
        String data = new String(Files.readAllBytes(new File(activity.getFilesDir(), "data.txt").toPath()));
        // The data is passed as the assertion message, so a failure shows what was written.
        assertTrue(data, data.startsWith("{\"data\":[\"" + q1 + "\""));
        assertFalse(tab1.progressDialog.isShowing());

        // A width change, as on rotation, loads the list again in place of the old one.
        GalleryAdapter first = tab1.adapter;
        // Halving the width is the change. The wait needs a different adapter with its first row
        // loaded.
        tab1.getView().layout(0, 0, tab1.getView().getWidth() / 2, tab1.getView().getHeight());
        TestSupport.idleUntil(() -> tab1.adapter != first && tab1.adapter.downloaded[0]);
        assertEquals(4, rows(tab1).getChildCount());
    }

    @Test
    public void failedRequestListsSavedData() throws Exception {
        TestSupport.writeData(q1, q2);
        // A path the server lacks makes the request fail while the server is up, so the two saved
        // URLs are listed and no error shows.
        System.setProperty("server.url", server.url() + "missing/");
        RemoteDataFragment tab1 = loadedTab1(start());

        assertEquals(2, rows(tab1).getChildCount());
        assertEquals(View.GONE, tab1.getView().findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void failedRequestWithoutSavedDataShowsErrorAndRetryLoadsAgain() {
        // A base with no scheme fails at once, and no data.txt was written, so the error view
        // shows and the progress dialog closes.
        System.setProperty("server.url", "no-scheme/");
        RemoteDataFragment tab1 = (RemoteDataFragment) tab(start(), 0);
        View error = tab1.getView().findViewById(R.id.error_view);
        TestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(tab1.progressDialog.isShowing());

        System.setProperty("server.url", server.url());
        tab1.getView().findViewById(R.id.retry_button).performClick();

        // The error view hides as soon as retry is clicked, before the new load ends.
        assertEquals(View.GONE, error.getVisibility());
        TestSupport.idleUntil(() -> tab1.adapter != null);
        assertEquals(4, rows(tab1).getChildCount());
    }

    @Test
    public void likeTogglesPrefAndIcon() {
        MainActivity activity = start();
        ImageButton like = rows(loadedTab1(activity)).getChildAt(0).findViewById(R.id.like);

        like.performClick();
        assertTrue(activity.getSharedPreferences("com.nopadeed.mudriemisly.prefs", 0).getBoolean(q1, false));
        assertEquals(R.drawable.icon_favorite_true, shadowOf(like.getDrawable()).getCreatedFromResId());

        like.performClick();
        // The default of true makes this check fail unless q1 is stored as false.
        assertFalse(activity.getSharedPreferences("com.nopadeed.mudriemisly.prefs", 0).getBoolean(q1, true));
        assertEquals(R.drawable.icon_favorite_false, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesLoadedImageAndAsksToWaitForOneNotLoaded() throws Exception {
        MainActivity activity = start();
        RemoteDataFragment tab1 = loadedTab1(activity);

        rows(tab1).getChildAt(0).findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
        byte[] jpeg = Files.readAllBytes(savedCopy("q1.png").toPath());
        // FF D8 opens a JPEG, so the copy is written as JPEG even though the server file is a PNG.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);

        // Clearing row 2's flag makes that row count as not loaded.
        tab1.adapter.downloaded[1] = false;
        rows(tab1).getChildAt(1).findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.repeat_after_download), ShadowToast.getTextOfLatestToast());
        assertFalse(savedCopy("q2.png").exists());
    }

    @Test
    public void shareOpensChooserWithImageAndPromoText() {
        MainActivity activity = start();
        rows(loadedTab1(activity)).getChildAt(0).findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.promo_text)));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI points at a non-empty file on disk.
        assertTrue(new File(image.getPath()).length() > 0);
    }

    @Test
    public void tab2ListsOnlyLikedEntriesOrTheEmptyText() throws Exception {
        TestSupport.writeData(q1, q2, q3);
        MainActivity activity = start();
        Fragment tab2 = tab(activity, 1);
        // No entry is liked yet, so only the empty text shows.
        assertEquals(View.VISIBLE, tab2.getView().findViewById(R.id.empty_text).getVisibility());

        // Liking q2 and then moving to tab 2 rereads the list: it shows one row, with the liked
        // icon.
        activity.getSharedPreferences("com.nopadeed.mudriemisly.prefs", 0).edit().putBoolean(q2, true).commit();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The list lays out its new rows on the next frame.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, tab2.getView().findViewById(R.id.empty_text).getVisibility());
        assertEquals(1, rows(tab2).getChildCount());
        assertEquals(R.drawable.icon_favorite_true,
                shadowOf(((ImageButton) rows(tab2).getChildAt(0).findViewById(R.id.like)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tab3ListsSavedEntriesAndDeletesThem() throws Exception {
        TestSupport.writeData(q1, q2, q3);
        File saved = savedCopy("q3.png");
        saved.getParentFile().mkdirs();
        // A one-byte file at q3's saved path is enough for tab 3 to list q3 alone.
        Files.write(saved.toPath(), new byte[] {1});
        MainActivity activity = start();
        Fragment tab3 = tab(activity, 2);

        assertEquals(1, rows(tab3).getChildCount());
        // Tab 3 reuses the save button as delete, as its delete icon shows.
        ImageButton delete = rows(tab3).getChildAt(0).findViewById(R.id.save);
        assertEquals(R.drawable.icon_delete, shadowOf(delete.getDrawable()).getCreatedFromResId());

        delete.performClick();
        assertFalse(saved.exists());
        assertEquals(activity.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());

        // Clicking again on the same row finds no file and says so.
        delete.performClick();
        assertEquals(activity.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Selecting tab 3 above rereads the list, which is now empty, so the empty text shows.
        assertEquals(View.VISIBLE, tab3.getView().findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void deleteThatFailsSaysSo() throws Exception {
        TestSupport.writeData(q1);
        // A folder that is not empty stands where the saved copy would be, so it cannot be deleted.
        File saved = savedCopy("q1.png");
        // File.delete returns false for a non-empty directory, so the delete fails and the folder
        // stays.
        new File(saved, "inside").mkdirs();
        MainActivity activity = start();

        rows(tab(activity, 2)).getChildAt(0).findViewById(R.id.save).performClick();

        assertEquals(activity.getString(R.string.failed_to_delete), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.exists());
    }
}
