package com.pelrolor.mudriemisli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.nopadeed.mudriemisly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import b.d.b.b.a.f_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTabsBannerAndToolbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("  Все цитаты ", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("  Избранные  ", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("  Загруженные  ", ((TextView) tabs.getChildAt(2)).getText().toString());

        LinearLayout adPlace = activity.findViewById(R.id.adPlace);
        assertTrue(adPlace.getChildAt(0) instanceof f_2);
        assertSame(activity.mAdView, adPlace.getChildAt(0));

        // The action bar writes the activity's title into the toolbar.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.getActionBar().setTitle("title");
        assertEquals("title", toolbar.getTitle().toString());
    }
}
