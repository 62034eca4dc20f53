/*
 * Handles the result of the VPN start request. Both success and failure are logged, and a failed
 * request schedules a disconnect only when NetworkState reports no connection.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import logging.AppLogger
import status.NetworkState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.text.StringTable

class VpnStartCallback(val service: VPNService) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        AppLogger.log(StringTable.decode(-66247400785313L) + t.message)

        if (NetworkState.isConnected()) return
        service.scheduleDisconnect()
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        AppLogger.log(StringTable.decode(-66122846733729L))
    }

}
