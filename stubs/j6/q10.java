// Stand-in for Google Mobile Ads' native ad (minified j6.q10): holds the assets it was loaded
// with; c = the icon. Destroying it (a) drops the assets.
package j6;

import com.google.android.gms.ads.nativead.NativeAd;

import g5.y2_2;

public final class q10 extends NativeAd {
    public AdImage c;
    private String headline;
    private String body;
    private String callToAction;
    private String price;
    private String store;
    private Double starRating;
    private y2_2 media;

    public q10(String headline, String body, String callToAction, String price, String store,
               Double starRating, y2_2 media, AdImage icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.media = media;
        this.c = icon;
    }

    @Override
    public void a() {
        headline = null;
        body = null;
        callToAction = null;
        price = null;
        store = null;
        starRating = null;
        media = null;
        c = null;
    }

    @Override
    public String c() {
        return body;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public y2_2 g() {
        return media;
    }

    @Override
    public String h() {
        return price;
    }

    @Override
    public Double j() {
        return starRating;
    }

    @Override
    public String k() {
        return store;
    }
}
