package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import logging.AppLogger
import network.NetworkState
import og.b_2
import og.d_2
import og.x_2
import app.text.StringTable

class VpnStartCallback(val service: VPNService) : d_2<Void> {

    /**
     * The opposite of the stop check: a disconnect is scheduled only when the network is down.
     */
    override fun a(call: b_2<Void>, t: Throwable) {
        AppLogger.log(StringTable.decode(-66247400785313L) + t.message)

        if (NetworkState.isConnected()) return
        service.scheduleDisconnect()
    }

    override fun b(call: b_2<Void>, response: x_2<Void>) {
        // Every response is only logged.
        AppLogger.log(StringTable.decode(-66122846733729L))
    }

}
