/*
 * Toggles an image's favorite state on click. It flips the boolean stored in the adapter's prefs
 * under the image URL, where a missing key counts as false, saves it with apply, and sets the
 * row's like icon to match.
 */
package app.viewer.pager;

import android.view.View;

import com.nopadeed.mudriemisly.R;

import ui.dialog.ImageEntry;

public class FavoriteClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final ImageEntry item;
    public final GalleryAdapter.ImageViewHolder holder;

    public FavoriteClickListener(GalleryAdapter adapter, ImageEntry item, GalleryAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean like = !adapter.prefs.getBoolean(item.url, false);
        adapter.prefs.edit().putBoolean(item.url, like).apply();
        holder.likeButton.setImageResource(like? R.drawable.icon_favorite_true : R.drawable.icon_favorite_false);
    }
}
