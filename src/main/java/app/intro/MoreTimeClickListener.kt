package app.intro

import android.view.View
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import logging.AppLogger

/**
 * Shows the loaded rewarded ad; VpnControlCallback loads the next one and extends the
 * connection's time when the ad is closed. With no ad loaded yet, a load is started instead.
 */
class MoreTimeClickListener(val fragment: MainFragment, val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val ad = fragment.rewardedAd
        if (ad == null) {
            fragment.loadRewardedAd(activity)
            return
        }
        // An ad is shown once; the callback's load puts the next one in its place.
        fragment.rewardedAd = null
        ad.fullScreenContentCallback = VpnControlCallback(fragment, activity)
        ad.show(activity, OnUserEarnedRewardListener { reward ->
            AppLogger.log("Reward earned: " + reward.amount)
        })
    }
}
