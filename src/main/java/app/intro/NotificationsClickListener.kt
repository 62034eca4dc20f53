package app.intro

import android.view.View
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity

/**
 * Opens the stored notifications.
 */
class NotificationsClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.hostActivity as MainActivity?)?.openScreen(NotificationsFragment())
    }
}
