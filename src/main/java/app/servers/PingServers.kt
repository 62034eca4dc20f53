package app.servers

import android.content.Context

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server

import java.net.InetAddress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Pings one server at a time, in list order. The adapter must list the servers in the same order,
 * after its automatic entry at position 0.
 */
suspend fun pingServers(
    servers: List<Server>,
    adapter: ServersAdapter,
    context: Context
) {
    var index = 0

    servers.forEach {
        Timber.d("Pinging ${index++}")

        val ip = it.getIp()

        val ping = try {
            val startTime = System.currentTimeMillis()
            val addr = InetAddress.getByName(ip)

            addr.isReachable(10000)


            // The elapsed time is kept even if the host never answered. A timeout gives about
            // 10000.
            System.currentTimeMillis() - startTime
        } catch (t: Exception) {
            Timber.e(t)
            -1L
        }

        it.setPing(ping)

        // RecyclerView updates must run on the main thread.
        withContext(Dispatchers.Main) {
            adapter.notifyItemChanged(
                index
            )
        }
    }

    withContext(Dispatchers.IO) {
        AppDB.getInstance(context).serverDao().insertAll(servers)
    }
}
