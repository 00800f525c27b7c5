// Stand-in for the ad SDK's MediaView: an empty frame.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.d.b.b.a.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    /**
     * Ignored here, whereas the SDK's view shows the media content.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
