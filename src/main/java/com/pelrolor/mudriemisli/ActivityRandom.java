/*
 * Shows the image URLs listed in the app's internal file "data.txt" as a shuffled, swipeable
 * pager, with like, save and share buttons that act on the current page, plus a banner and an
 * interstitial. onCreate wires the buttons and the page listener, creates both ad objects, then
 * calls loadData. loadData parses the file, shuffles the list and installs a new
 * ImagePagerAdapter, and the refresh menu item runs it again. Likes are stored in
 * SharedPreferences as booleans keyed by image URL. Every fourth page change checks
 * interstitialAd.a() and, when it returns true, calls interstitialAd.a_5.c().
 */
package com.pelrolor.mudriemisli;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.viewer.pager.ImagePagerAdapter;
import b.d.b.b.a.d_2;
import b.d.b.b.a.e_2;
import b.d.b.b.a.f_2;
import b.d.b.b.a.i;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nopadeed.mudriemisly.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class ActivityRandom extends AppCompatActivity {
    public f_2 mAdView;
    public ImagePagerAdapter adapter;
    public d_2 adRequest;
    public i interstitialAd;
    public ViewPager pager;
    public ImageButton likeButton;
    /**
     * Fallback width. onCreate overwrites it with the display width in pixels before loadData
     * passes it to ImagePagerAdapter.
     */
    public int screenWidth = 1080;

    /**
     * Makes loadBanner compute and set the banner size only on its first call, so later reloads
     * from the ad listener only send a new request.
     */
    public boolean adSizeSet = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The like button and the page listener read the liked flag from here to pick the filled
        // or empty heart for the current image URL.
        final SharedPreferences prefs = getSharedPreferences(getPackageName() + ".prefs", Activity.MODE_PRIVATE);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display.getSize gives the width in pixels, for example 1080 on a 1080-pixel-wide screen
        // in portrait.
        screenWidth = size.x;

        pager = findViewById(R.id.viewPager);
        likeButton = findViewById(R.id.like);
        ImageButton saveButton = findViewById(R.id.save);
        ImageButton shareButton = findViewById(R.id.share);

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter exists only after a successful loadData; without a page there is nothing
                // to like, save or share.
                if (adapter == null || adapter.getCount() == 0) return;
                int position = pager.getCurrentItem();
                // Likes are kept per image URL as a boolean. The icon is read back through prefs,
                // so prefs and adapter.preferences must be the same file for the icon to follow
                // the toggle.
                boolean liked = !adapter.preferences.getBoolean(adapter.imageUrls[position], false);
                adapter.preferences.edit().putBoolean(adapter.imageUrls[position], liked).apply();
                likeButton.setImageResource(
                        prefs.getBoolean(adapter.imageUrls[pager.getCurrentItem()], false) ?
                                R.drawable.icon_favorite_true : R.drawable.icon_favorite_false);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null || adapter.getCount() == 0) return;
                adapter.shareImage(pager.getCurrentItem());
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null || adapter.getCount() == 0) return;
                adapter.saveImage(pager.getCurrentItem());
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged( int state) {
            }

            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected( int position) {
                // Keeps the heart icon in step with the newly shown image. A URL that was never
                // liked reads as false and gets the empty icon.
                likeButton.setImageResource(prefs.getBoolean(adapter.imageUrls[position],false)?R.drawable.icon_favorite_true:R.drawable.icon_favorite_false);
                // Counts selections for the life of the activity. At 4 the check runs, and if
                // interstitialAd.a() is false the counter keeps going, so the next try comes at 8.
                // After a call the counter resets to 0, so the next chance is four pages later.
                pageChanges++;
                if(pageChanges % 4 == 0 && interstitialAd.a()) {
                    interstitialAd.a_5.c();
                    pageChanges = 0;
                }
            }
        });

        mAdView = new f_2(this);
        mAdView.setAdUnitId(getString(R.string.ADMob_BANNER_AD_ID));
        // The no-argument callback builds a fresh request before reloading, while the errorCode
        // callback reloads with the current adRequest. Either way the banner requests again.
        mAdView.setAdListener(new b.d.b.b.a.b_2() {
            @Override
            public void a() {
                refreshAdRequest(ActivityRandom.this);
                reloadBanner(ActivityRandom.this);
            }
            @Override
            public void a(int errorCode) {
                reloadBanner(ActivityRandom.this);
            }
        });

        LinearLayout adPlace = findViewById(R.id.adPlace);
        adPlace.addView(mAdView);

        createAdRequest();
        // createAdRequest has to run first, because loadBanner sends the adRequest field as it
        // stands.
        loadBanner();

        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.ADMob_INTERSTITIAL_AD_ID));
        // Rebuilds adRequest from a new builder before the interstitial is given it.
        createAdRequest();
        interstitialAd.a(adRequest);
        // After either callback the interstitial is asked to load again. It gets a freshly built
        // request only in the no-argument case.
        interstitialAd.a(new b.d.b.b.a.b_2() {
            @Override
            public void a() {
                refreshAdRequest(ActivityRandom.this);
                interstitialAd.a(adRequest);

            }
            @Override
            public void a(int errorCode) {
                interstitialAd.a(adRequest);
            }
        });

        // Runs last, so the buttons, the page listener and interstitialAd all exist before any
        // page can be selected.
        loadData();

    }
    public static void refreshAdRequest(ActivityRandom activity) {
        activity.createAdRequest();
    }
    public static void reloadBanner(ActivityRandom activity) {
        activity.loadBanner();
    }


    public final void createAdRequest() {
        d_2.a_2 builder = new d_2.a_2();
        adRequest = builder.a();
    }

    public final void loadBanner() {
        if(!adSizeSet) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the pixel width to density-independent units. For example, 1080 px at
            // density 2.75 gives 392.7, truncated to 392.
            int adWidth = (int) (widthPixels / density);
            e_2 adSize = e_2.a(this, adWidth);
            mAdView.setAdSize(adSize);
            adSizeSet = true;
        }
        mAdView.a(adRequest);
    }

    public int pageChanges = 0;

    public final void loadData() {
        Log.i("FRAGMENT_EVENTS","Fragment 2 UPDATE DATA");

        // Stays "EMPTY" when opening or reading the file throws, for example when the file does
        // not exist. Parsing is then skipped and any existing adapter stays in place.
        String jsonData = "EMPTY";
        try {
            InputStream inputStream = openFileInput("data.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine drops line endings, so each line gets "\n" back. Newlines between JSON
                // tokens are just whitespace to the parser.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                    stringBuilder.append("\n");
                }

                inputStream.close();
                jsonData = stringBuilder.toString();
            }
            else {
                jsonData = "";
            }
        }
        catch (IOException e) {
            Log.i("FRAGMENT_EVENTS", e.toString());
        }



        if (! "EMPTY".equals(jsonData)) {
            JsonParser parser = new JsonParser();
            try {
                // Expects an object whose "data" member is an array of strings. If the root is not
                // an object, "data" is missing, or an element is an object or array, this throws.
                // The catch below logs it and the previous adapter stays.
                JsonArray array = parser.parse(jsonData).getAsJsonObject().get("data").getAsJsonArray();
                String[] urls = new String[array.size()];
                for(int i = 0; i < array.size(); i++)
                    urls[i] = array.get(i).getAsString();



                Random rgen = new Random();  // Random number generator

                // Swaps each index with a position drawn from the whole array, so each load gives
                // a new order. An empty array skips the loop and produces an adapter with no
                // pages, which the button guards handle.
                for (int i=0; i<array.size(); i++) {
                    int randomPosition = rgen.nextInt(array.size());
                    String temp = urls[i];
                    urls[i] = urls[randomPosition];
                    urls[randomPosition] = temp;
                }

                // Converts 30 units by horizontal dpi over the 160 baseline. A 480-dpi screen
                // gives 480 / 160 × 30 = 90 px between pages.
                pager.setPageMargin(Math.round(1f * getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 30));

                // Each successful load replaces the adapter, so a refresh shows a freshly shuffled
                // list.
                adapter = new ImagePagerAdapter(this, urls, screenWidth);
                pager.setAdapter(adapter);

            } catch (Exception e) {
                Log.i("JSON_EVENTS",e.toString());
            }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity, so the up arrow returns to whatever started it.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_random_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Rereads data.txt, so changes written to the file since the last load appear, in a
            // new random order.
            loadData();
        }
        return super.onOptionsItemSelected(item);

    }
}
