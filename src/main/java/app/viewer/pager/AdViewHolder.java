/*
 * Holds one ad row. It finds the native ad view in the inflated layout and registers each child
 * view with it: media, headline, body, call-to-action, icon, price, stars, store and advertiser.
 * GalleryAdapter.populateAdView can then reach them through the ad view's getters.
 */
package app.viewer.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nopadeed.mudriemisly.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView adView;

    public AdViewHolder(View view) {
        super(view);
        // The layout must hold all these ids. A missing ad_view makes the next line throw, and a
        // missing child registers null, which populateAdView later dereferences.
        adView = view.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
