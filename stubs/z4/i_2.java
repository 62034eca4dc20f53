// Stand-in for Google Mobile Ads' BaseAdView (minified z4.i_2): a real FrameLayout; loading shows
// a placeholder of the ad size, without a network.
package z4;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class i_2 extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;

    protected i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd. */
    public void b(e_2 request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        float density = getResources().getDisplayMetrics().density;
        AdPlaceholder.show(this, Math.round(adSize.width * density), Math.round(adSize.height * density));
    }

    /** Drops the shown ad. */
    public void destroy() {
        removeAllViews();
    }
}
