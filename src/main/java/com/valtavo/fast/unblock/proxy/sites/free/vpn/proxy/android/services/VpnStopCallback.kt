/*
 * Handles the result of the VPN stop request. It schedules a reconnect when the call fails while
 * the network is up, or when the server answers with a non-success status.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import logging.AppLogger
import status.NetworkState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.text.StringTable

class VpnStopCallback(val service: VPNService) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        AppLogger.log(StringTable.decode(-65598860723617L) + t.message)

        if (!NetworkState.isConnected()) return
        service.scheduleReconnect()
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // Any code outside 200 to 299 counts as a failure here, for example 404 or 500.
        if (!response.isSuccessful) {
            AppLogger.log(StringTable.decode(-65491486541217L) + response.code())
            service.scheduleReconnect()
            return
        }

        AppLogger.log(StringTable.decode(-65409882162593L))
    }

}
