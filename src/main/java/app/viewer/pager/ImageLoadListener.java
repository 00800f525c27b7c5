package app.viewer.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import b.g.a.e_2;
import b.g.a.u;
import b.g.a.y;

/**
 * Listener for the cache-only load started by ImagePagerAdapter.loadImage.
 */
public class ImageLoadListener implements e_2 {
    public final ImagePagerAdapter adapter;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final int position;
    public final u loader;

    // The offline load failed: request the image again without the offline policy
    @Override
    public void a(Exception e) {
        final y request = loader.a(adapter.imageUrls[position]);
        request.b_4.a(adapter.imageWidth, 0);
        request.a(imageView, new FallbackLoadListener(this));
    }

    @Override
    public void a() {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Marks the position as shareable.
        adapter.loadedFlags[position] = true;
    }

    public ImageLoadListener(ImagePagerAdapter adapter, ImageView imageView,
    		ProgressBar progressBar, int position, u loader) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.position = position;
        this.loader = loader;
    }
}
