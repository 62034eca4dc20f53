package utils

import android.content.Context
import app.net.ApiClient
import app.vpn.ui.PrefsKeys
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import timber.log.Timber

/**
 * Loads the server list from the API into the database, replacing the stored one, and stores
 * whether this client may connect (the API's settings for the request's address) under
 * PrefsKeys.connectAllowedKey. Runs the requests and queries on the calling dispatcher, so call it on IO.
 */
object ServerRefresher {

    /**
     * True when both the servers and the setting were stored. A failure is logged and reported
     * as false; whatever was fetched before it stays stored.
     */
    suspend fun refresh(context: Context): Boolean = try {
        val api = ApiClient.factory[context]
        val serverResp = api.getServers()
        val servers = serverResp.body()
        if (serverResp.isSuccessful && servers != null) {
            // The API's list replaces the stored one, so a server it no longer lists goes.
            val db = AppDB.getInstance(context)
            db.runInTransaction { db.serverDao().deleteAll(); db.serverDao().insertAll(servers) }
        }
        val settingResp = api.getRequestIp()
        val setting = settingResp.body()
        if (settingResp.isSuccessful && setting != null) {
            PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.connectAllowedKey, setting.isConnectAllowed).apply()
        }
        serverResp.isSuccessful && servers != null && settingResp.isSuccessful && setting != null
    } catch (e: Exception) {
        Timber.e(e, "Refreshing servers failed")
        false
    }
}
