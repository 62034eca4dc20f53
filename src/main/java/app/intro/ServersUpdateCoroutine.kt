package app.intro

import logging.AppLogger
import status.NetworkState
import app.servers.pingServers
import app.util.AppUtils
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fills the servers list of the fragment and shows it in place of the loading indicator.
 */
class ServersUpdateCoroutine(
    private val fragment: ServersFragment,
    private val servers: List<Server>
) {
    fun invokeSuspend() {
        AppLogger.tree.log("Updating servers")
        // The context is taken here, on the calling thread, before the background ping job
        // captures it.
        val adapter = fragment.adapter
        val context = fragment.requireContext()
        // The automatic choice always stays the first entry
        adapter.servers.clear()
        adapter.servers.add(0, Server.auto())
        adapter.servers.addAll(servers)
        adapter.notifyDataSetChanged()
        if (!NetworkState.isConnected()) {
            // Pinging runs on the IO dispatcher, so the list is shown without waiting for the
            // results.
            CoroutineScope(Dispatchers.IO).launch { pingServers(servers, adapter, context) }
        }
        AppLogger.tree.log("set servers done")
        // The list stays hidden until it is filled, so the automatic entry never appears alone.
        AppUtils.showView(fragment.binding.refresh)
        AppUtils.showView(fragment.binding.serversList)
        AppUtils.hideView(fragment.binding.loadingServers)
    }
}
