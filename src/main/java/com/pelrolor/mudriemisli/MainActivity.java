/*
 * Hosts three tab fragments in a ViewPager and runs three kinds of ads around them: a banner, an
 * interstitial and a native ad that is kept for the exit dialog. onCreate passes settings and the
 * app id string to z32, creates each ad, requests storage permissions, builds the tabs and counts
 * launches in SharedPreferences. onResume starts a self-reposting Runnable on handler that onPause
 * removes, and shows a rating prompt when the launch count and flags allow it. The back key opens
 * a custom exit dialog carrying the native ad view. The options menu opens the store page, a share
 * chooser or ActivityRandom.
 */
package com.pelrolor.mudriemisli;

import a.t.y;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import ui.dialog.ClearDialogListener;
import ui.dialog.ExitDialogListener;
import ui.dialog.PermissionListener;
import app.viewer.pager.TabsAdapter;
import app.ui.tabs.OfflineListFragment;
import app.ui.tabs.RemoteDataFragment;
import app.ui.main.tabs.ThirdTabFragment;
import b.d.b.b.a.c_2;
import b.d.b.b.a.d_2;
import b.d.b.b.a.f_2;
import b.d.b.b.a.i;
import b.d.b.b.a.n.j;
import b.d.b.b.i.a.a22;
import b.d.b.b.i.a.d3;
import b.d.b.b.i.a.g1;
import b.d.b.b.i.a.i9;
import b.d.b.b.i.a.m3;
import b.d.b.b.i.a.t12;
import b.d.b.b.i.a.w02;
import b.d.b.b.i.a.z32;
import b.e.a.e_2;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.nopadeed.mudriemisly.R;

public class MainActivity extends AppCompatActivity {
    /**
     * True only between onResume and onPause. refreshRunnable requires it before calling the
     * interstitial.
     */
    public boolean resumed = false;
    public Handler handler = new Handler();
    public Runnable refreshRunnable;
    /**
     * Milliseconds before the next refreshRunnable tick. It starts at one minute, grows by 60000
     * after each tick that calls the interstitial, and is not reset by onPause.
     */
    public int refreshDelay = 60000;
    /**
     * Limits the rating prompt to once per activity instance; a new instance starts at false
     * again.
     */
    public boolean ratingShown = false;
    /**
     * Set by the first loadBannerAd call, so the adaptive size is applied once and later reloads
     * only send a request.
     */
    public boolean adSizeSet = false;
    public f_2 mAdView;
    public i interstitialAd;
    public d_2 adRequest;
    public c_2 adLoader;

    /**
     * Filled by the native ad callback in loadNativeAd. Until an ad arrives it stays null and the
     * exit dialog opens without it.
     */
    public UnifiedNativeAdView nativeAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        z32 instance = z32.a();

        // A new b.d.b.b.a.j is built from the builder's four fields plus a null and handed to z32
        // before the app id call below.
        b.d.b.b.a.j.a_2 builder = instance.c.a();
        builder.a("T");
        b.d.b.b.a.j settings = new b.d.b.b.a.j(builder.a_5, builder.b, builder.c, builder.d, null);
        z32.a().a(settings);

        String app_id = getString(R.string.ADMob_APP_ID);
        z32.a().a(this, app_id, null);
        Log.e("MAIN_ACTIVITY","MobileAds initialized");


        LinearLayout adPlace = findViewById(R.id.adPlace);
        mAdView = new f_2(this);
        mAdView.setAdUnitId(getString(R.string.ADMob_BANNER_AD_ID));
        mAdView.setAdListener(new b.d.b.b.a.b_2() {
            @Override
            public void a() {
                rebuildRequest(MainActivity.this);
                reloadBanner(MainActivity.this);
            }
            @Override
            public void a(int errorCode) {
                reloadBanner(MainActivity.this);
            }
        });
        // The banner is added to adPlace before any request. Its size is fixed inside loadBannerAd
        // on first use.
        adPlace.addView(mAdView);

        createAdRequest();
        loadBannerAd();
        // loadNativeAd calls createAdRequest itself before sending its request.
        loadNativeAd();

        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.ADMob_INTERSTITIAL_AD_ID));
        createAdRequest();
        interstitialAd.a(adRequest);
        // Uses the same reload scheme as the banner: a new request after the no-argument callback,
        // and the current one after an error code.
        interstitialAd.a(new b.d.b.b.a.b_2() {
            @Override
            public void a() {
                rebuildRequest(MainActivity.this);
                interstitialAd.a(adRequest);

            }
            @Override
            public void a(int errorCode) {
                interstitialAd.a(adRequest);
            }
        });


        // The listener and both storage permissions are stored on the e_2 object first, so a()
        // runs with both fields filled.
        PermissionListener listener = new PermissionListener(this);

        e_2.b_2 permissions = e_2.a(this);

        permissions.a = listener;
        permissions.b_4 = new String[] {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        permissions.a();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        RemoteDataFragment tab1 = new RemoteDataFragment();
        OfflineListFragment tab2 = new OfflineListFragment();
        ThirdTabFragment tab3 = new ThirdTabFragment();

        TabsAdapter tabsAdapter = new TabsAdapter(getSupportFragmentManager(), tab1, tab2, tab3);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit of 4 exceeds the two neighbours that three tabs ever need, so ViewPager never
        // asks the adapter to destroy any of the three pages.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(tabsAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("MAIN_ACTIVITY","Page: "+position);
                // Every tab selection checks interstitialAd.a() and calls a_5.c() when it returns
                // true, with no counter.
                if(interstitialAd.a()) {
                    interstitialAd.a_5.c();
                }
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null for an index past the last tab, and the catch keeps that from
        // stopping onCreate.
        try {
            tabLayout.getTabAt(0).setIcon(R.drawable.tab_1_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.tab_2_icon);
            tabLayout.getTabAt(2).setIcon(R.drawable.tab_3_icon);
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        SharedPreferences preferences = getSharedPreferences(getPackageName()+".NUMBER_OF_ENTERS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Counts each onCreate. apply() updates the in-memory values at once, so the read below
        // already sees the new count. From the seventh create on, "rated" is set and the prompt
        // stops.
        editor.putInt("number_of_enters",preferences.getInt("number_of_enters", 0)+1);
        editor.apply();
        if(preferences.getInt("number_of_enters",0) >= 7) {
            editor.putBoolean("rated",true);
            editor.apply();
        }


    }

    /**
     * Static bridges that let the anonymous ad listeners reach the instance methods.
     */
    public static void rebuildRequest(MainActivity activity) {
        activity.createAdRequest();
    }
    public static void reloadBanner(MainActivity activity) {
        activity.loadBannerAd();
    }
    public static void reloadNative(MainActivity activity) {
        activity.loadNativeAd();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, including the first one right after onCreate, when the
        // interstitial request has only just been sent.
        if(interstitialAd.a())
            interstitialAd.a_5.c();

        resumed = true;

        // The Runnable is stored in refreshRunnable as it is posted, so onPause can remove it and
        // run() can repost itself through the field. Each resume posts a new one after the current
        // refreshDelay.
        handler.postDelayed(refreshRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("MAIN_ACTIVITY","Handler called function");
                // Ticks where the condition fails leave the delay unchanged. When every tick calls
                // the interstitial, the delay goes 120000, 180000, … 960000, then 1020000, which
                // meets the limit below and drops back to 60000.
                if(interstitialAd.a() && resumed) {
                    interstitialAd.a_5.c();
                    refreshDelay += 60000;
                }
                if(refreshDelay >= 1000000) {
                    refreshDelay = 60000;
                }

                handler.postDelayed(refreshRunnable, refreshDelay);
            }
        }, refreshDelay);

        SharedPreferences preferences = getSharedPreferences(getPackageName()+".NUMBER_OF_ENTERS", Activity.MODE_PRIVATE);
        // Needs more than three counted creates, no "rated" flag and no earlier prompt in this
        // instance. With the onCreate rule, the prompt can appear on the 4th to 6th creates, and
        // "rated" from the button below or from the 7th create ends it.
        if(preferences.getInt("number_of_enters",0) > 3 &&
                ! preferences.getBoolean("rated",false) &&
                ! ratingShown) {
            showRateDialog();
            ratingShown = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

        // Removing the pending tick stops the chain, because run() reposts only when it actually
        // runs.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Builds the prompt in code: a five-star bar in half-star steps, preset to 5, inside a padded
     * LinearLayout, with rate and later buttons.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setPadding(20, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RatingBar ratingBar = new RatingBar(this);
        ratingBar.setMax(5);
        ratingBar.setStepSize(0.5f);
        ratingBar.setRating(5F);
        ratingBar.setLayoutParams(layoutParams);
        linearLayout.addView(ratingBar);
        builder.setView(linearLayout);
        builder.setTitle(getString(R.string.rate_app));
        builder.setMessage(getString(R.string.rate_app_subtitle));
        builder.setPositiveButton(getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sets "rated" before leaving, so onResume won't prompt again even if the store
                // can't be opened.
                SharedPreferences preferences = getSharedPreferences(getPackageName()+".NUMBER_OF_ENTERS", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("rated",true);
                editor.apply();
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String appUrl = "market://details?id="+getPackageName();

                Intent i = new Intent(Intent.ACTION_VIEW);
                // Tries the market scheme first. If startActivity throws, for example with
                // ActivityNotFoundException when nothing handles that scheme, the same intent is
                // retried with the web address.
                try {
                    i.setData(Uri.parse(appUrl));
                    startActivity(i);
                } catch (Exception e) {
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }

            }
        });
        builder.setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so only the exit and stay buttons close it, not the back key or a tap
        // outside.
        final Dialog dialog = new Dialog(this, R.style.ThemeWithRoundedCorners);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_alert_layout);

        // The latest native ad view, if one has loaded, is placed in the dialog. adLayout and the
        // dialog are then passed to both button listeners.
        LinearLayout adLayout = dialog.findViewById(R.id.adLayout);
        if(nativeAdView != null)
        adLayout.addView(nativeAdView);
        // INVISIBLE hides the banner while keeping its space in the layout.
        if(mAdView != null)
            mAdView.setVisibility(View.INVISIBLE);

        CardView card = dialog.findViewById(R.id.card);
        card.setBackgroundResource(R.drawable.alert_background);

        Button exit  = dialog.findViewById(R.id.exit);
        Button stay  = dialog.findViewById(R.id.stay);

        stay.setOnClickListener(new ClearDialogListener(this, dialog, adLayout));
        exit.setOnClickListener(new ExitDialogListener(this, adLayout, dialog));

        dialog.show();
    }

    /**
     * Called at startup and again from the banner listener. Only the first call sets the size,
     * because adSizeSet then stays true.
     */
    public final void loadBannerAd() {
        if(!adSizeSet) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Uses the same pixel-to-dp conversion as ActivityRandom. For example, 1440 px at
            // density 3.5 gives 411.4, truncated to 411.
            int adWidth = (int) (widthPixels / density);
            b.d.b.b.a.e_2 adSize = b.d.b.b.a.e_2.a(this, adWidth);
            mAdView.setAdSize(adSize);
            adSizeSet = true;
        }
        mAdView.a(adRequest);
    }

    public final void loadNativeAd() {
        String ADMOB_UNIT_ID = getString(R.string.ADMob_NATIVE_AD_ID);
        y.a(this, "context cannot be null");
        a22 loaderBuilder = t12.j.b_4.a(this, ADMOB_UNIT_ID, new i9());
        // Each loaded ad inflates a fresh ad_unified view and replaces nativeAdView, so the exit
        // dialog always gets the latest one. Inflating with a null parent leaves the layout params
        // to the view it is added to later.
        j.b_2 nativeAdLoadedListener =  new j.b_2() {
            @Override
            @SuppressLint("InflateParams")
            public void a( j unifiedNativeAd) {
                LayoutInflater inflater = MainActivity.this.getLayoutInflater();
                nativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified, null);
                Log.e("MainActivityLog",((d3)unifiedNativeAd).c == null ? "Native Ad does not have image":"Native Ad has image");
                populateNativeAd(unifiedNativeAd,nativeAdView);
                Log.e("MainActivityLog","Native Ad loaded!");
            }
        };
        try {
            loaderBuilder.a(new m3(nativeAdLoadedListener));
        } catch (RemoteException e) { y.d("Failed to add google native ad listener", e); }

        // Only failures are logged here. The message calls adLoader.a(), which happens in a
        // callback after adLoader has been assigned below.
        b.d.b.b.a.b_2 listener = new b.d.b.b.a.b_2() {
            @Override
            public void a( int errorCode) {
                String adLoadFailedString = "The previous native ad failed to load. "
                        + "Attempting to load another.\n" + "Loading next: " + adLoader.a();
                Log.e("MainActivityLog", adLoadFailedString);
            }
        };
        try {
            loaderBuilder.a(new w02(listener));
        } catch (RemoteException e) { y.d("Failed to set AdListener.", e); }

        c_2 adLoader1 = null;
        try {
            adLoader1 = new c_2(this, loaderBuilder.p0());
        } catch (RemoteException e) { y.c("Failed to build AdLoader.", e); }
        adLoader = adLoader1;
        createAdRequest();
        adLoader.a(adRequest);

    }


    public final void createAdRequest() {
        d_2.a_2 builder = new d_2.a_2();
        adRequest = builder.a();
    }

    /**
     * Headline, body and call to action are always set. Media, icon, price, store, stars and
     * advertiser are shown and registered with adView only when the ad has them, and hidden
     * otherwise. Every view is registered before setNativeAd at the end binds the ad.
     */
    public final void populateNativeAd( j nativeAd,  UnifiedNativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.d());
        adView.setHeadlineView(headlineView);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(nativeAd.b());
        adView.setBodyView(bodyView);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        callToActionView.setText(nativeAd.c());
        adView.setCallToActionView(callToActionView);

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // Starts as GONE, so an ad without media takes no room. The other optional views use
        // INVISIBLE and keep their space.
        mediaView.setVisibility(View.GONE);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        if(nativeAd.e() != null) {
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setMediaContent(nativeAd.e());
            adView.setMediaView(mediaView);
        }

        // Read from field c after a cast to d3. A null value hides the icon view and leaves it
        // unregistered.
        g1 icon = ((d3) nativeAd).c;
        ImageView iconView = adView.findViewById(R.id.ad_icon);
        if (icon == null) {
            iconView.setVisibility(View.INVISIBLE);
        } else {
            iconView.setImageDrawable(icon.b_4);
            iconView.setVisibility(View.VISIBLE);
            adView.setIconView(iconView);
        }
        TextView priceView = adView.findViewById(R.id.ad_price);
        if (nativeAd.f() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setText(nativeAd.f());
            priceView.setVisibility(View.VISIBLE);
            adView.setPriceView(priceView);
        }
        TextView storeView = adView.findViewById(R.id.ad_store);
        if (nativeAd.h() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setText(nativeAd.h());
            storeView.setVisibility(View.VISIBLE);
            adView.setStoreView(storeView);
        }
        RatingBar ratingBar = adView.findViewById(R.id.ad_stars);
        if (nativeAd.g() == null) {
            ratingBar.setVisibility(View.INVISIBLE);
        } else {
            // The star rating arrives as a Double, and floatValue narrows it for RatingBar.
            ratingBar.setRating(nativeAd.g().floatValue());
            ratingBar.setVisibility(View.VISIBLE);
            adView.setStarRatingView(ratingBar);
        }
        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
        if (nativeAd.a() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            advertiserView.setText(nativeAd.a());
            advertiserView.setVisibility(View.VISIBLE);
            adView.setAdvertiserView(advertiserView);
        }

        // Runs last, so every asset view is already registered when the ad is bound.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Uses the same market-first, web-fallback order as the rating dialog.
        if (id == R.id.rate_app) {
            String appUrl = "market://details?id="+getPackageName();
            String url = "https://play.google.com/store/apps/details?id="+getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            try {
                i.setData(Uri.parse(appUrl));
                startActivity(i);
            } catch (Exception e) {
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        }
        else if (id == R.id.share_app) {
            String url = "https://play.google.com/store/apps/details?id="+getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the promo string, a space, then the store web address built from
            // this package name.
            String shareBody = getString(R.string.promo_text) + " " + url;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser makes the system show its app picker every time instead of using a
            // saved default.
            Intent i = Intent.createChooser(sharingIntent, getString(R.string.share_via));
            startActivity(i);
        }
        else if (id == R.id.random_activity) {
            // Opens the random image viewer on top of this activity. Its up arrow finishes it and
            // returns here.
            Intent intent = new Intent(this, ActivityRandom.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }



}
