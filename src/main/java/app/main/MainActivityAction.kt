/*
 * Callback that takes one value, which must be an a_2, and passes it to
 * activity.appUpdateManager.b only when its a field is 2 and a(c_2.c(1)) returns non-null.
 */
package app.main

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity

import d8.a_2

import d8.c_2

class MainActivityAction(val activity: MainActivity) : (Any?) -> Unit {

    override operator fun invoke(updateInfo: Any?) {
        // Any other argument type throws ClassCastException here, outside the try block.
        updateInfo as a_2
        val isUpgradeAvailable = if (updateInfo.a != 2)
            false else
            updateInfo.a(c_2.c(1)) != null
        if (isUpgradeAvailable) {
            try {
                activity.appUpdateManager.b(updateInfo, 1, activity, 63)
            } catch (e: Exception) {
                // Failures to start the flow are ignored.
            }
        }
    }
}
