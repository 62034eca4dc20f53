/*
 * Drives the shared AdsManager from three overrides of its base type: A and C both request a new
 * ad for the same placement, C sets paused to true first, and y sets it back to false.
 */
package app.vpn.ui

import app.core.Placement
import app.text.StringTable
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager

class AdShowCallback(
  private val adsManager: AdsManager,
  private val placement: Placement<*>
) : android.support.v4.media.a_2() {
  override fun A(adError: z4.a_2) {
    StringTable.decode(-58460625077665L)
    adsManager.loadAd(placement)
  }

  override fun C() {
    adsManager.paused = true
    adsManager.loadAd(placement)
  }

  override fun y() {
    adsManager.paused = false
  }
}
