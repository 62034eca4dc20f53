// Stand-in for Google Mobile Ads' MediaView: a real FrameLayout; media content shows as a
// coloured box.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g5.y2_2;
import z4.AdPlaceholder;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(y2_2 mediaContent) {
        if (mediaContent == null) {
            setBackground(null);
        } else {
            setBackgroundColor(AdPlaceholder.COLOR);
        }
    }
}
