package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.vpn.ui.LanguageNames
import app.vpn.ui.ThemeHelper
import base.AppConfig
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager

/**
 * The app's Application (also reached as app.core.App). At start it makes itself the context the
 * preferences open from, applies the kept theme, language and info card switch, creates the
 * channel push messages are posted on, and creates the ads manager.
 */
class Application : android.app.Application() {

    /**
     * Told when a full-screen ad is closed.
     */
    interface AdCloseListener {
        fun onAdClosed()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        val settings = PreferenceManager.getDefaultSharedPreferences(this)
        ThemeHelper.applyTheme(settings.getString(getString(R.string.pref_key_theme), null))
        LanguageNames.applyLanguage(settings.getString(getString(R.string.pref_key_language), null), resources)
        AppConfig.hideInfoCard = settings.getBoolean(getString(R.string.pref_key_hide_info_card), false)
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(PUSH_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.push_channel_name))
                .build()
        )
        AdsManager.init()
    }

    companion object {
        /**
         * The channel Messaging posts push messages on.
         */
        const val PUSH_CHANNEL_ID = "push_notif"

        lateinit var instance: Context
    }
}
