package app.core

/**
 * The app's Application class under the name the preference code uses (App.instance).
 */
typealias App = com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.Application
