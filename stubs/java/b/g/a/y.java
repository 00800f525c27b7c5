// Stand-in for the image loader's RequestCreator.
package b.g.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class y {

    /** The requested size. */
    public static class Size {
        public int width;
        public int height;

        /** resize; a height of 0 keeps the ratio. */
        public void a(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final u loader;
    public final String url;
    public final Size b_4 = new Size();
    public r policy;

    public y(u loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** networkPolicy. */
    public y a(r policy) {
        this.policy = policy;
        return this;
    }

    /** into: loads on a worker thread, then sets the bitmap and calls back on the main thread. */
    public void a(final ImageView target, final e_2 callback) {
        final String key = url + "@" + b_4.width + "x" + b_4.height;
        loader.executor.execute(() -> {
            try {
                Bitmap bitmap = loader.cache.get(key);
                if (bitmap == null) {
                    if (policy == r.OFFLINE) throw new FileNotFoundException("not in the memory cache: " + url);
                    bitmap = fetch();
                    loader.cache.put(key, bitmap);
                }
                final Bitmap result = bitmap;
                loader.mainHandler.post(() -> {
                    target.setImageBitmap(result);
                    callback.a();
                });
            } catch (final Exception e) {
                loader.mainHandler.post(() -> {
                    callback.a(e);
                });
            }
        });
    }

    public Bitmap fetch() throws IOException {
        Bitmap bitmap;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("not an image: " + url);
        if (b_4.width <= 0 || bitmap.getWidth() <= 0) return bitmap;
        int height = b_4.height > 0 ? b_4.height : Math.max(1, b_4.width * bitmap.getHeight() / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, b_4.width, height, true);
    }
}
