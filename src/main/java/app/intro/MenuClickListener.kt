package app.intro

import android.view.View
import android.widget.PopupMenu
import app.settings.SettingsFragment
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity

/**
 * The main screen's menu: the server list, allowed apps, notifications and settings.
 */
class MenuClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val menu = PopupMenu(fragment.requireContext(), v)
        menu.inflate(R.menu.main_menu)
        menu.setOnMenuItemClickListener { item ->
            val activity = fragment.hostActivity as MainActivity?
            when (item.itemId) {
                R.id.menu_servers -> LocationClickListener(fragment).onClick(v)
                R.id.menu_allowed_apps -> activity?.openScreen(AllowedAppsFragment())
                R.id.menu_notifications -> activity?.openScreen(NotificationsFragment())
                R.id.menu_settings -> activity?.openScreen(SettingsFragment())
            }
            true
        }
        menu.show()
    }
}
