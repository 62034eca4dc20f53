/*
 * Handles the callbacks of the a_2 base type for a MainFragment. A and C both call
 * fragment.loadRewardedAd with the activity. y shows a short toast and then asks the fragment's
 * VPN service, if there is one, to extend its timer.
 */
package app.intro

import android.support.v4.media.a_2
import android.widget.Toast
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import app.text.StringTable

class VpnControlCallback(val fragment: MainFragment, val activity: MainActivity) : a_2() {
    override fun A(adError: z4.a_2) {
        StringTable.decode(-45287960380833L)
        fragment.loadRewardedAd(activity)
    }

    override fun C() {
        fragment.loadRewardedAd(activity)
    }

    override fun y() {
        Toast.makeText(
            activity,
            StringTable.decode(-45322320119201L),
            Toast.LENGTH_SHORT
        ).show()
        // Any exception from extendTimer is rethrown as a NotImplementedError with a decoded
        // message, so it is not swallowed here.
        try {
            fragment.vpnService?.extendTimer()
        } catch (e: Exception) {
            val reason = StringTable.decode(-45395334563233L)
            throw NotImplementedError(StringTable.decode(-45481233909153L) + reason)
        }
    }
}
