package app.vpn.ui

import android.os.Handler
import android.os.Looper
import app.core.Placement
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager

/**
 * Unlike InterstitialLoadCallback, a successful load is dropped. Each failure schedules one more
 * loadInterstitialAd call.
 */
class InterstitialRetryCallback(
  private val adsManager: AdsManager,
  private val placement: Placement<*>
) : j5.b_2<j5.a_2>() {
  override fun B(ad: j5.a_2) {
    // The loaded ad is not kept.
  }

  override fun z(error: z4.j_2) {
    // Retry loading after ten seconds, unless the activity is destroyed by then.
    Handler(Looper.getMainLooper())
      .postDelayed({ if (!placement.isDestroyed) adsManager.loadInterstitialAd(placement) }, 10000)
  }
}
