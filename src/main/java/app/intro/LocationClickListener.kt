package app.intro

import android.os.Bundle
import android.view.View
import app.text.StringTable
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity

/**
 * Opens the server list, handing it the server the main screen uses under the key the main
 * screen reads a chosen server from.
 */
class LocationClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val servers = ServersFragment()
        servers.arguments = Bundle().apply {
            putSerializable(StringTable.decode(-50948727276961L), fragment.selectedServer)
        }
        (fragment.hostActivity as MainActivity?)?.openScreen(servers)
    }
}
