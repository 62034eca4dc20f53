package state

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server

/**
 * The server the server list marks as chosen; null while the list has no chosen server.
 */
object AppState {
    var selectedServer: Server? = null
}
