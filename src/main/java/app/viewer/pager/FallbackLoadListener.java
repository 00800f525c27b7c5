package app.viewer.pager;

import android.view.View;

import b.g.a.e_2;

/**
 * Listener for the network retry. Its failure goes back to loadImage, so loading alternates
 * between cache and network with no limit while both keep failing.
 */
public class FallbackLoadListener implements e_2 {
    public final ImageLoadListener outer;

    // The network load failed too: start over from the offline load
    @Override
    public void a(Exception e) {
        outer.adapter.loadImage(outer.position, outer.imageView, outer.progressBar);
    }

    @Override
    public void a() {
        outer.imageView.setVisibility(View.VISIBLE);
        outer.progressBar.setVisibility(View.GONE);
        // Success here also marks the page shareable.
        outer.adapter.loadedFlags[outer.position] = true;
    }

    public FallbackLoadListener(ImageLoadListener outer) {
        this.outer = outer;
    }
}
