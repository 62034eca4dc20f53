package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models

import android.graphics.drawable.Drawable

/**
 * An installed app in the allowed-apps list. isActive is true while the app goes through the VPN;
 * an app whose package name is stored in the excluded set (PrefsKeys.getExcludedApps) is
 * inactive.
 */
class Application(val name: String, val packageName: String, val icon: Drawable) {
    var isActive: Boolean = true
}
