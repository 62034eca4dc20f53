package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android

/**
 * A listener that does nothing when called.
 */
class NoOpCallbacks : Application.AdCloseListener {
    /**
     * Closing an ad triggers no follow-up action through this listener.
     */
    override fun onAdClosed() {}
}
