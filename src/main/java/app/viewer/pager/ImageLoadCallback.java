package app.viewer.pager;

import android.view.View;

import b.g.a.e_2;
import b.g.a.u;
import b.g.a.y;

import ui.dialog.ImageEntry;

/**
 * The first load uses the cache only; a failure starts a normal load.
 */
public class ImageLoadCallback implements e_2 {
    public final GalleryAdapter gallery;
    public final int position;
    public final GalleryAdapter.ImageViewHolder holder;
    public final u picasso;
    public final ImageEntry item;

    public ImageLoadCallback(GalleryAdapter gallery, int position, GalleryAdapter.ImageViewHolder holder, u picasso, ImageEntry item) {
        this.gallery = gallery;
        this.position = position;
        this.holder = holder;
        this.picasso = picasso;
        this.item = item;
    }

    @Override
    public void a() {
        // Marks the position as loaded, which turns on save and share.
        gallery.downloaded[position] = true;
        holder.image.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(Exception e) {
        // Retry without the offline-only policy
        y p = picasso.a(item.url);
        int size = gallery.thumbSize;
        p.b_4.a(size, 0);
        p.a(holder.image, new RetryLoadCallback(this));
    }
}
