// Stand-in for Google Mobile Ads' AdSize (minified z4.f_2); sizes are in dp.
package z4;

import android.content.Context;
import android.util.DisplayMetrics;

public final class f_2 {
    final int width;
    final int height;

    f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * getCurrentOrientationAnchoredAdaptiveBannerAdSize: the given width, and a height of 15% of
     * the screen height kept between 50 and 90 dp.
     */
    public static f_2 a(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        return new f_2(width, Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f))));
    }
}
