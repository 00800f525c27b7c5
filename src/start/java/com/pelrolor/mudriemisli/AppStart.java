/*
 * Runs MainActivity once under Robolectric against a local content server that serves the sample
 * folder, and waits until the first tab has every row loaded. It then prints the tab titles, the
 * row URLs and the data.txt the app wrote, and renders the window into a PNG. The server URL goes
 * into the server.url property before the activity starts. The finally block stops the server even
 * when a step throws.
 */
package com.pelrolor.mudriemisli;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.RemoteDataFragment;
import app.viewer.pager.TabsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.nopadeed.mudriemisly.R;
import content.ContentServer;
import ui.dialog.ImageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the content server stand-in on the sample folder, MainActivity
 * on Robolectric, then prints what the screen shows and saves a picture of it as
 * target/start-screen.png. Run it with the command in README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(new File("stubs/server/sample"), 0);
        System.setProperty("server.url", server.url());
        System.out.println("Content server: " + server.url());
        try {
            MainActivity activity = TestSupport.start(MainActivity.class);
            ViewPager pager = activity.findViewById(R.id.view_pager);
            RemoteDataFragment tab1 = (RemoteDataFragment) ((TabsAdapter) pager.getAdapter()).getItem(0);
            // The wait needs both an adapter and every download flag set; allLoaded covers the
            // case of an empty list.
            TestSupport.idleUntil(() -> tab1.adapter != null && allLoaded(tab1.adapter.downloaded));

            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++)
                System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
            for (Object item : tab1.items) System.out.println("Row: " + ((ImageEntry) item).url);
            File data = new File(activity.getFilesDir(), "data.txt");
            System.out.println("data.txt: " + new String(Files.readAllBytes(data.toPath())));

            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and a zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File picture = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // PNG is lossless, so the quality of 100 has no effect. The target folder must
                // already exist, or the stream cannot open.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + picture.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Returns false for an empty array, so a list with no rows never counts as loaded: for an
     * empty array the loop runs zero times and flags.length > 0 is false.
     */
    private static boolean allLoaded(boolean[] flags) {
        for (boolean flag : flags) if (!flag) return false;
        return flags.length > 0;
    }
}
