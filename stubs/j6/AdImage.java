// Part of the Google Mobile Ads stand-in: a native ad's image (NativeAd.Image); b = its drawable.
package j6;

import android.graphics.drawable.Drawable;

public final class AdImage {
    public final Drawable b;

    public AdImage(Drawable drawable) {
        this.b = drawable;
    }
}
