/*
 * When the countdown ends, marks the service as running, cancels any pending connect job and
 * starts the VPN. Ticks are ignored.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import timer.BaseCountDownTimer

class VpnTimerCallback(val service: VPNService) : BaseCountDownTimer() {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        service.running = true
        service.connectJob?.cancel()
        service.startVpn()
    }

}
