/*
 * Completes a cache-only image load for one row. On success it marks the position downloaded and
 * swaps the spinner for the image. On failure it loads the same URL again at the same width over
 * the network, passing itself to RetryLoadCallback so the retry reuses its gallery, position and
 * holder.
 */
package app.viewer.pager;

import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ui.dialog.ImageEntry;

public class ImageLoadCallback implements Callback {
    public final GalleryAdapter gallery;
    public final int position;
    public final GalleryAdapter.ImageViewHolder holder;
    public final Picasso picasso;
    public final ImageEntry item;

    public ImageLoadCallback(GalleryAdapter gallery, int position, GalleryAdapter.ImageViewHolder holder, Picasso picasso, ImageEntry item) {
        this.gallery = gallery;
        this.position = position;
        this.holder = holder;
        this.picasso = picasso;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        gallery.downloaded[position] = true;
        holder.image.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // Retry without the offline-only policy
        RequestCreator p = picasso.load(item.url);
        // Same width as the first request, so the retry produces the same size.
        int size = gallery.thumbSize;
        p.resize(size, 0);
        p.into(holder.image, new RetryLoadCallback(this));
    }
}
