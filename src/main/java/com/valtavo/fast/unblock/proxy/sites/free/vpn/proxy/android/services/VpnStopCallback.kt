package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import logging.AppLogger
import network.NetworkState
import og.b_2
import og.d_2
import og.x_2
import app.text.StringTable

class VpnStopCallback(val service: VPNService) : d_2<Void> {

    /**
     * A failed stop call schedules a reconnect only while the network is up; offline, it is just
     * logged.
     */
    override fun a(call: b_2<Void>, t: Throwable) {
        AppLogger.log(StringTable.decode(-65598860723617L) + t.message)

        if (!NetworkState.isConnected()) return
        service.scheduleReconnect()
    }

    override fun b(call: b_2<Void>, response: x_2<Void>) {
        // An unsuccessful response schedules a reconnect whatever the network state.
        if (!response.a()) {
            AppLogger.log(StringTable.decode(-65491486541217L) + response.a.A)
            service.scheduleReconnect()
            return
        }

        AppLogger.log(StringTable.decode(-65409882162593L))
    }

}
