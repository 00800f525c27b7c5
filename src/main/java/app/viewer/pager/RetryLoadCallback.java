/*
 * Finishes the network retry that ImageLoadCallback starts. Success marks the row downloaded and
 * shows the image; failure calls bindImage, which starts over with a cache-only load.
 */
package app.viewer.pager;

import android.view.View;

import com.squareup.picasso.Callback;

public class RetryLoadCallback implements Callback {

    public final ImageLoadCallback loadCallback;

    public RetryLoadCallback(ImageLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess() {
        loadCallback.gallery.downloaded[loadCallback.position] = true;
        loadCallback.holder.image.setVisibility(View.VISIBLE);
        loadCallback.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        loadCallback.gallery.bindImage(loadCallback.position, loadCallback.holder);
    }
}
