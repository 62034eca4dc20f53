/*
 * Reacts to a successful consent update. If ad requests are now allowed and the fragment has not
 * yet requested ads, it initializes Mobile Ads and loads a native ad through a loader stored on
 * the fragment.
 */
package callbacks

import app.ads.NativeAdLoader
import app.ads.NoOpListener
import app.intro.MainFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity

/**
 * Starts the ads once the updated consent allows them, unless the fragment already did.
 */
class ConsentSuccessListener(
    val activity: MainActivity,
    val fragment: MainFragment
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // Because of the comparison with true, a null consentInformation counts as not allowed.
        if (fragment.consentInformation?.canRequestAds() == true && !fragment.adsRequested) {
            fragment.adsRequested = true
            MobileAds.initialize(activity, NoOpListener.INSTANCE)
            fragment.adHelper = NativeAdLoader(activity)
            fragment.adHelper?.loadNativeAd(activity)
        }
    }
}
