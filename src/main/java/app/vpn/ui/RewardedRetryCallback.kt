package app.vpn.ui

import android.os.Handler
import android.os.Looper
import app.core.Placement
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager

/**
 * Each failed load schedules one more loadRewardedAd call ten seconds later. A successful load is
 * dropped.
 */
class RewardedRetryCallback(
  private val adsManager: AdsManager,
  private val placement: Placement<*>
) : j5.b_2<r5.a_2>() {
  override fun B(ad: r5.a_2) {
    // The loaded ad is not kept.
  }

  override fun z(error: z4.j_2) {
    // Retry loading after ten seconds, unless the activity is destroyed by then.
    Handler(Looper.getMainLooper())
      .postDelayed({ if (!placement.isDestroyed) adsManager.loadRewardedAd(placement) }, 10000L)
  }
}
