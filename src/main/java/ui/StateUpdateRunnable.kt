package ui

import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import app.intro.MainFragment
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import status.ConnectionStatus
import status.NetworkState

/**
 * Shows the engine's state on the main screen; posted to the UI thread by updateState. Once the
 * engine is connected the screen shows the connection: the server's location and flag, the
 * connection time, the time left with its "more time" button, and the info button. The
 * connecting and disconnected states are shown by the fragment's own callbacks.
 */
class StateUpdateRunnable(val status: String?, val fragment: MainFragment) : Runnable {
    override fun run() {
        if (fragment.view == null || NetworkState.lastLevel != ConnectionStatus.LEVEL_CONNECTED) return
        val context = fragment.requireContext()
        val binding = fragment.binding
        val server = fragment.vpnService?.activeServer ?: fragment.selectedServer

        fragment.colorAnim.end()
        binding.ivStatusForeground.background.setTint(ContextCompat.getColor(context, R.color.primary))
        binding.ivStatusForeground.contentDescription = status
        binding.webview?.visibility = View.GONE
        binding.rlConnect?.visibility = View.GONE
        binding.connectingRL?.visibility = View.GONE
        binding.connectedRL?.visibility = View.VISIBLE
        binding.connect?.setText(R.string.disconnect)

        binding.locationFlag?.setImageDrawable(
            fragment.getDrawableCompat(R.drawable.flash_icon)?.let { server.getFlagDrawable(context, it) }
        )
        binding.locationTitle?.text = server.getLocationName(context)
        binding.infoLayout.connectedDevices.text =
            context.getString(R.string.info_connected_devices, server.connectedDevices)
        binding.infoLayout.newIp.text = context.getString(R.string.info_new_ip, server.ip)
        binding.info?.visibility = View.VISIBLE

        // The service fetches a new Server for every connection, so a new instance marks a new
        // connection; shown again for the same one, the time goes on from where it started.
        if (server !== connectedServer) {
            connectedServer = server
            connectedSince = SystemClock.elapsedRealtime()
        }
        binding.timeInfoTv?.let { chronometer ->
            chronometer.base = connectedSince
            chronometer.visibility = View.VISIBLE
            chronometer.start()
        }
        binding.r1L?.visibility = View.VISIBLE
        binding.timeLeft.visibility = View.VISIBLE
        binding.timeLeftProgress.visibility = View.VISIBLE
        binding.moreTime.visibility = View.VISIBLE
    }

    companion object {
        private var connectedServer: Server? = null
        private var connectedSince = 0L
    }
}
