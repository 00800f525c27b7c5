// Stand-in for the image loader: fetches an image URL on a worker thread, scales it, keeps it in
// a memory cache and sets it on the ImageView on the main thread.
package b.g.a;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class u {
    public static u instance;

    public final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** get: the shared loader. */
    public static synchronized u a() {
        if (instance == null) instance = new u();
        return instance;
    }

    /** load: a request for the URL. */
    public y a(String url) {
        return new y(this, url);
    }
}
