/*
 * Handles a server pick from the servers list by storing the server's id as the last choice and
 * showing the server's flag, location and city on the fragment. It then asks the host activity to
 * show a fragment, passing a bundle that holds the pick. The connected server is read from the
 * fragment's arguments under the same key the bundle uses, and comparing the two sets the changed
 * flag passed along.
 */
package app.intro

import android.os.Bundle
import android.view.View
import app.text.StringTable
import app.vpn.ui.PrefsKeys
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server

class ServerSelectHandler(private val fragment: ServersFragment) : (Server) -> Unit {
    override fun invoke(selectedServer: Server) {
        PrefsKeys.getPrefs().edit().putInt(PrefsKeys.lastServerKey, selectedServer.id).apply()
        val connectedServer = fragment.arguments?.get(StringTable.decode(-50948727276961L)) as Server?
        val bundle = Bundle()
        bundle.putSerializable(StringTable.decode(-50948727276961L), selectedServer)
        fragment.binding.flag?.let { flag ->
            val fallback = fragment.getDrawableCompat(R.drawable.flash_icon)
            // If the fallback drawable cannot be loaded, the flag image is set to null, which
            // clears it.
            flag.setImageDrawable(fallback?.let { selectedServer.getFlagDrawable(fragment.requireContext(), it) })
        }
        fragment.binding.location?.text = selectedServer.getLocationName(fragment.requireContext())
        val city = selectedServer.city
        if (city.isBlank()) {
            fragment.binding.city?.visibility = View.GONE
        } else {
            fragment.binding.city?.visibility = View.VISIBLE
            fragment.binding.city?.text = city
        }
        // False only when the selected server is the one already connected
        val serverChanged = connectedServer == null || connectedServer.id != selectedServer.id
        val activity = fragment.hostActivity as MainActivity?
        activity?.showFragment(bundle, serverChanged)
    }
}
