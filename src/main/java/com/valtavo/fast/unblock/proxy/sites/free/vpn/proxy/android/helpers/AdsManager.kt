package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers

import app.vpn.ui.InterstitialLoadCallback
import app.vpn.ui.PrefsKeys
import androidx.lifecycle.b_2
import base.BaseActivity
import base.BindingActivity
import app.text.StringTable
import z4.e_2

/**
 * Holds the interstitial loader and a request counter that decides which requests show an ad.
 */
class AdsManager private constructor() : b_2 {
    var adLoader: j5.a_2? = null

    var requestCount = 0
    var paused = false

    companion object {
        init {
            StringTable.decode(-59448467555745L)
            StringTable.decode(-59590201476513L)
        }

        /**
         * Volatile, so an instance assigned on one thread is seen by callers on other threads.
         */
        @Volatile
        @JvmField
        var instance: AdsManager? = null

        val keyList = e4.a_2.l(
            arrayOf(
                StringTable.decode(-59731935397281L),
                StringTable.decode(-59873669318049L),
                StringTable.decode(-60015403238817L)
            )
        )

        /**
         * Never creates an instance; calling before instance is assigned throws.
         */
        fun getInstance(): AdsManager {
            return instance ?: throw UninitializedPropertyAccessException(StringTable.decode(-57507142337953L))
        }

        fun handleRequest(request: BindingActivity<*>) {
            StringTable.decode(-57627401422241L)
            val instance = getInstance()

            // Requests made while paused return before counting, so they do not shift the
            // show/skip pattern.
            if (instance.paused) return

            // Every second request is skipped instead of showing the ad
            instance.requestCount++
            if (instance.requestCount == 2) {
                // The counter stays within 0..2: requests go 1 (show), 2 (skip and reset), 1
                // (show), and so on.
                instance.requestCount = 0
                return
            }

            // A null loader shows nothing, but the request still counted.
            instance.adLoader?.e(request)
        }

        @JvmStatic
        fun loadAd(manager: AdsManager, activity: BaseActivity) {
            j5.a_2.b(
                activity,
                PrefsKeys.secondaryServer,
                manager.buildRequest(),
                InterstitialLoadCallback(manager, activity)
            )
        }
    }

    fun buildRequest(): e_2 {
        val builder = e_2.a_2()

        return e_2(builder).apply {
            StringTable.decode(-59177884616097L)
        }
    }
}
