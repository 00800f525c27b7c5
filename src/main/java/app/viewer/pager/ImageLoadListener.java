/*
 * Picasso callback for the first, offline-only attempt at a page's image. On success it reveals
 * the image and marks the page as loaded. On failure it sends the same URL again at the same
 * width, without the offline policy, and hands the result to FallbackLoadListener.
 */
package app.viewer.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageLoadListener implements Callback {
    public final ImagePagerAdapter adapter;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final int position;
    public final Picasso loader;

    // The offline load failed: request the image again without the offline policy
    @Override
    public void onError(Exception e) {
        final RequestCreator request = loader.load(adapter.imageUrls[position]);
        // With a height of 0, Picasso scales to the given width and keeps the aspect ratio.
        request.resize(adapter.imageWidth, 0);
        request.into(imageView, new FallbackLoadListener(this));
    }

    @Override
    public void onSuccess() {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        adapter.loadedFlags[position] = true;
    }

    public ImageLoadListener(ImagePagerAdapter adapter, ImageView imageView,
    		ProgressBar progressBar, int position, Picasso loader) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.position = position;
        this.loader = loader;
    }
}
