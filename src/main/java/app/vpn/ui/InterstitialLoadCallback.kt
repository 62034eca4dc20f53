package app.vpn.ui

import android.os.Handler
import android.os.Looper
import app.core.Placement
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager

class InterstitialLoadCallback(
  private val adsManager: AdsManager,
  private val placement: Placement<*>
) : j5.b_2<j5.a_2>() {
  /**
   * The show callback is attached before the ad is stored, so any ad held in interstitialAd already
   * reports its show events.
   */
  override fun B(ad: j5.a_2) {
    ad.c(AdShowCallback(adsManager, placement))
    adsManager.interstitialAd = ad
  }

  /**
   * Posted to the main looper, so the retry runs on the main thread whichever thread reports the
   * error.
   */
  override fun z(error: z4.j_2) {
    // Retry loading after ten seconds, unless the activity is destroyed by then.
    Handler(Looper.getMainLooper())
      .postDelayed({ if (!placement.isDestroyed) adsManager.loadAd(placement) }, 10000)
  }
}
