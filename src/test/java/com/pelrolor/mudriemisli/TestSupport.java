package com.pelrolor.mudriemisli;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import b.d.b.b.a.i;

import java.util.function.BooleanSupplier;

public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until a condition holds, for results that worker threads post to it. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 15 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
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
