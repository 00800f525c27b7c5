/*
 * Tests MainActivity with no reachable server. It covers tab titles, the banner and toolbar, the
 * storage permission request, the launch counter and rate prompt, menu actions, the exit dialog
 * with its native ad, and the interstitial timer. Launch tests preset number_of_enters in the
 * NUMBER_OF_ENTERS preferences before start, and each start adds one, so a preset of 3 makes that
 * start the fourth.
 */
package com.pelrolor.mudriemisli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nopadeed.mudriemisly.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import b.d.b.b.a.f_2;
import b.d.b.b.i.a.d3;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noServer() {
        // A base without a scheme fails at once, so tab 1 takes its offline branch.
        System.setProperty("server.url", "offline/");
    }

    private static MainActivity start() {
        return TestSupport.start(MainActivity.class);
    }

    private static SharedPreferences enters() {
        // Holds number_of_enters and the rated flag, which the prompt tests preset and read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.nopadeed.mudriemisly.NUMBER_OF_ENTERS", Activity.MODE_PRIVATE);
    }

    @Test
    public void startShowsTabsBannerToolbarAndAsksForStorage() {
        MainActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Titles are compared exactly, padding spaces included.
        assertEquals("  Все цитаты ", tabs.getTabAt(0).getText().toString());
        assertEquals("  Избранные  ", tabs.getTabAt(1).getText().toString());
        assertEquals("  Загруженные  ", tabs.getTabAt(2).getText().toString());

        LinearLayout adPlace = activity.findViewById(R.id.adPlace);
        assertTrue(adPlace.getChildAt(0) instanceof f_2);
        assertSame(activity.mAdView, adPlace.getChildAt(0));

        // The action bar writes the activity's title into the toolbar.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", toolbar.getTitle().toString());

        // The request asks for write first, then read, and that order is part of the check.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The counter starts from 0 with no stored value, so one start leaves 1.
        assertEquals(1, enters().getInt("number_of_enters", 0));
    }

    @Test
    public void menuRatesSharesAndOpensRandomScreen() {
        MainActivity activity = start();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));
        // The market link is tried first; the next test covers its web fallback.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.nopadeed.mudriemisly", rate.getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share_app));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.promo_text) + " https://play.google.com/store/apps/details?id=com.nopadeed.mudriemisly",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.random_activity));
        assertEquals(ActivityRandom.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToWebLinkWhenNoStoreHandlesIt() {
        MainActivity activity = start();
        String web = "https://play.google.com/store/apps/details?id=com.nopadeed.mudriemisly";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL resolves to an activity. With checkActivities on, Robolectric refuses
        // to start an intent that nothing handles, so the market intent fails and the web link is
        // started instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));

        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static androidx.appcompat.app.AlertDialog rateDialog() {
        // Returns the first shown androidx AlertDialog, which is the rate prompt here, or null
        // when none was shown. Dialogs of other types are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof androidx.appcompat.app.AlertDialog) return (androidx.appcompat.app.AlertDialog) dialog;
        return null;
    }

    @Test
    public void ratePromptOnFourthStartAndRateNowMarksRated() {
        // A preset of 3 makes this start the fourth, the first one that prompts.
        enters().edit().putInt("number_of_enters", 3).commit();
        MainActivity activity = start();

        androidx.appcompat.app.AlertDialog dialog = rateDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(enters().getBoolean("rated", false));
        assertEquals("market://details?id=com.nopadeed.mudriemisly", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void laterClosesThePromptWithoutMarkingRated() {
        // A preset of 5 makes this the sixth start, which still prompts.
        enters().edit().putInt("number_of_enters", 5).commit();
        start();

        androidx.appcompat.app.AlertDialog dialog = rateDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertFalse(enters().getBoolean("rated", false));
    }

    @Test
    public void noPromptBeforeFourthOrFromSeventhStart() {
        // A preset of 2 makes this the third start, which has no prompt.
        enters().edit().putInt("number_of_enters", 2).commit();
        start();
        assertNull(rateDialog());

        // A preset of 6 makes this the seventh start: there is no prompt, and rated is set to
        // true.
        enters().edit().putInt("number_of_enters", 6).commit();
        start();
        assertNull(rateDialog());
        assertTrue(enters().getBoolean("rated", false));
    }

    @Test
    public void backShowsExitDialogAndStayRestoresBannerAndReloadsNativeAd() {
        MainActivity activity = start();
        // Kept to show that Stay replaces the loader with a new one.
        Object loader = activity.adLoader;

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The banner is hidden while the exit dialog is up, and it is shown again on Stay.
        assertEquals(View.INVISIBLE, activity.mAdView.getVisibility());

        dialog.findViewById(R.id.stay).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
        assertNotSame(loader, activity.adLoader);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.exit).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arrivingNativeAdFillsTheAdViewThatTheExitDialogShows() {
        MainActivity activity = start();
        // Only the headline, body, call to action, price and stars are set; media, icon, store and
        // advertiser stay empty.
        d3 ad = new d3();
        ad.headline = "Headline";
        ad.body = "Body";
        ad.callToAction = "Install";
        ad.price = "1 $";
        ad.stars = 4.5;

        // Delivers the ad through the listener the loader holds, then checks the fields the ad
        // view shows.
        activity.adLoader.loader.nativeAdListener.listener.a(ad);

        assertSame(ad, activity.nativeAdView.nativeAd);
        assertEquals("Headline", ((TextView) activity.nativeAdView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) activity.nativeAdView.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("1 $", ((TextView) activity.nativeAdView.getPriceView()).getText().toString());
        assertEquals(View.VISIBLE, activity.nativeAdView.findViewById(R.id.ad_stars).getVisibility());
        // Absent assets are hidden: no media, icon, store or advertiser.
        assertEquals(View.GONE, activity.nativeAdView.findViewById(R.id.ad_media).getVisibility());
        assertEquals(View.INVISIBLE, activity.nativeAdView.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, activity.nativeAdView.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.INVISIBLE, activity.nativeAdView.findViewById(R.id.ad_advertiser).getVisibility());
        // getStoreView returns null, while the ad_store view is only made invisible.
        assertNull(activity.nativeAdView.getStoreView());

        activity.onBackPressed();
        LinearLayout adLayout = ShadowDialog.getLatestDialog().findViewById(R.id.adLayout);
        // The exit dialog places the same ad view as the first child of its adLayout.
        assertSame(activity.nativeAdView, adLayout.getChildAt(0));
    }

    @Test
    public void adsRunThroughTheStandInWhichNeverFills() {
        MainActivity activity = start();
        // With no interstitial set by the test, a minute on another tab leaves refreshDelay at its
        // first value of 60000. The next test, by contrast, sees it double after a show.
        assertTrue(activity.adSizeSet);
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
        assertNull(activity.nativeAdView);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper(60000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(60000, activity.refreshDelay);
    }

    @Test
    public void interstitialShowsOnTabChangeAndTimerGrowsThenResets() {
        MainActivity activity = start();
        int[] shows = {0};
        activity.interstitialAd = TestSupport.loadedInterstitial(activity, shows);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The tab change shows the interstitial at once.
        assertEquals(1, shows[0]);

        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(60000));
        // After 60000 ms the timer shows it again and doubles the delay to 120000.
        assertEquals(2, shows[0]);
        assertEquals(120000, activity.refreshDelay);

        // With the delay at 960000, the next firing within 120000 ms resets it to 60000 in place
        // of doubling.
        activity.refreshDelay = 960000;
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(120000));
        assertEquals(60000, activity.refreshDelay);
    }
}
