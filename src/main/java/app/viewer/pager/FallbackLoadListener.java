package app.viewer.pager;

import android.view.View;

import b.g.a.e_2;

/**
 * Listener for the network retry. Its failure goes back to loadImage, so loading alternates
 * between cache and network with no limit while both keep failing.
 */
public class FallbackLoadListener implements e_2 {
    public final ImageLoadListener loadListener;

    // The network load failed too: start over from the offline load
    @Override
    public void a(Exception e) {
        loadListener.adapter.loadImage(loadListener.position, loadListener.imageView, loadListener.progressBar);
    }

    @Override
    public void a() {
        loadListener.imageView.setVisibility(View.VISIBLE);
        loadListener.progressBar.setVisibility(View.GONE);
        // Success here also marks the page shareable.
        loadListener.adapter.loadedFlags[loadListener.position] = true;
    }

    public FallbackLoadListener(ImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
