/*
 * Picasso callback for the second attempt at a page's image, the one made without the offline-only
 * policy.
 */
package app.viewer.pager;

import android.view.View;

import com.squareup.picasso.Callback;

public class FallbackLoadListener implements Callback {
    public final ImageLoadListener loadListener;

    // The network load failed too: start over from the offline load
    @Override
    public void onError(Exception e) {
        // loadImage starts again with the offline-only request, so repeated failures keep cycling
        // through both attempts.
        loadListener.adapter.loadImage(loadListener.position, loadListener.imageView, loadListener.progressBar);
    }

    @Override
    public void onSuccess() {
        loadListener.imageView.setVisibility(View.VISIBLE);
        loadListener.progressBar.setVisibility(View.GONE);
        // Setting the flag allows saveImage and shareImage for this page.
        loadListener.adapter.loadedFlags[loadListener.position] = true;
    }

    public FallbackLoadListener(ImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
