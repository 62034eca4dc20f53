// Stand-in for Google Mobile Ads' NativeAd under the minified member names the code uses: a =
// destroy, c = body, d = call to action, e = headline, g = media content, h = price, j = star
// rating, k = store; c_2 = OnNativeAdLoadedListener (a = onNativeAdLoaded).
package com.google.android.gms.ads.nativead;

import g5.y2_2;

public abstract class NativeAd {
    public interface c_2 {
        void a(NativeAd ad);
    }

    public abstract void a();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract y2_2 g();

    public abstract String h();

    public abstract Double j();

    public abstract String k();
}
