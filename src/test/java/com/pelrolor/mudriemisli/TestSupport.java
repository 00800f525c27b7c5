package com.pelrolor.mudriemisli;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import b.d.b.b.a.i;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Runs the main looper, 20 ms of clock at a time, until a condition holds, for results that
     * worker threads post to it; the image loader hands its results over on a delay.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 15 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the image loader's provider, which the platform starts from the manifest and
     * Robolectric does not, after dropping the loader that an earlier test's application built.
     */
    private static void startImageLoader() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.nopadeed.mudriemisly.com.squareup.picasso");
    }

    /** Starts an activity through its whole setup, with the image loader started first. */
    public static <T extends Activity> T start(Class<T> activity) {
        startImageLoader();
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Writes data.txt as tab 1 saves it, listing the URLs. */
    public static void writeData(String... urls) throws Exception {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < urls.length; i++) json.append(i > 0 ? "," : "").append('"').append(urls[i]).append('"');
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("data.txt", Context.MODE_PRIVATE)) {
            out.write(json.append("]}").toString().getBytes());
        }
    }

    /** An interstitial that reports itself loaded and counts its shows in shows[0]. */
    public static i loadedInterstitial(Context context, final int[] shows) {
        i ad = new i(context) {
            @Override
            public boolean a() {
                return true;
            }
        };
        ad.a_5 = new i.Shower() {
            @Override
            public void c() {
                shows[0]++;
            }
        };
        return ad;
    }
}
