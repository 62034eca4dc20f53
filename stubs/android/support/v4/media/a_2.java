// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here), under the minified
// name the code uses: A(AdError) = onAdFailedToShowFullScreenContent, C() = onAdShowedFullScreenContent,
// y() = onAdDismissedFullScreenContent.
package android.support.v4.media;

public abstract class a_2 {
    public abstract void A(z4.a_2 adError);

    public abstract void C();

    public abstract void y();
}
