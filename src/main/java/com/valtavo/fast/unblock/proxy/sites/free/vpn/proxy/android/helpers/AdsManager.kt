/*
 * Keeps one process-wide AdsManager that loads interstitial and rewarded ads through j5.a_2 and
 * r5.a_2 and decides how often the interstitial is shown. init must run before getInstance,
 * showInterstitialAd or the static loadAd, because getInstance throws while instance is null. Each
 * load call takes its request from buildRequest and passes this manager to its callback.
 * showInterstitialAd reads interstitialAd, paused and requestCount on that same instance.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers

import app.core.Placement
import app.vpn.ui.InterstitialLoadCallback
import app.vpn.ui.InterstitialRetryCallback
import app.vpn.ui.PrefsKeys
import app.vpn.ui.RewardedRetryCallback
import androidx.lifecycle.DefaultLifecycleObserver
import base.BaseActivity
import base.BindingActivity
import app.text.StringTable
import z4.e_2

/**
 * Holds the interstitial ad and a request counter that decides which requests show an ad.
 */
class AdsManager private constructor() : DefaultLifecycleObserver {
    var interstitialAd: j5.a_2? = null

    /**
     * Only showInterstitialAd changes this value here, so between calls it reads 0 or 1, because
     * reaching 2 resets it.
     */
    var requestCount = 0
    /**
     * While this is true, showInterstitialAd returns before counting, so paused requests don't
     * change which later request is skipped.
     */
    var paused = false

    companion object {
        init {
            StringTable.decode(-59448467555745L)
            StringTable.decode(-59590201476513L)
        }

        /**
         * Marked volatile so that a write from init is seen by other threads that call
         * getInstance.
         */
        @Volatile
        @JvmField
        var instance: AdsManager? = null

        val keyList = listOf(
            *arrayOf(
                StringTable.decode(-59731935397281L),
                StringTable.decode(-59873669318049L),
                StringTable.decode(-60015403238817L)
            )
        )

        fun getInstance(): AdsManager {
            return instance ?: throw UninitializedPropertyAccessException(StringTable.decode(-57507142337953L))
        }

        /**
         * Creates the single instance; the Application calls it once at start.
         */
        fun init() {
            if (instance == null) instance = AdsManager()
        }

        fun showInterstitialAd(activity: BindingActivity<*>) {
            StringTable.decode(-57627401422241L)
            val instance = getInstance()

            if (instance.paused) return

            // Every second request is skipped instead of showing the ad
            instance.requestCount++
            if (instance.requestCount == 2) {
                // Starting from 0, the first request shows the ad and leaves the count at 1. The
                // second request resets it to 0 and returns. The third request shows the ad again.
                instance.requestCount = 0
                return
            }

            // A null ad shows nothing, but the request still counted.
            instance.interstitialAd?.e(activity)
        }

        @JvmStatic
        fun loadAd(manager: AdsManager, activity: BaseActivity) {
            // The load result goes to InterstitialLoadCallback, which receives both this manager
            // and the activity.
            j5.a_2.b(
                activity,
                PrefsKeys.getInterstitialAdUnitId(),
                manager.buildRequest(),
                InterstitialLoadCallback(manager, activity)
            )
        }
    }

    fun loadAd(placement: Placement<*>) = AdsManager.loadAd(this, placement)

    fun loadInterstitialAd(placement: Placement<*>) = j5.a_2.b(
        placement,
        PrefsKeys.getInterstitialAdUnitId(),
        buildRequest(),
        InterstitialRetryCallback(this, placement)
    )

    fun loadRewardedAd(placement: Placement<*>) = r5.a_2.b(
        placement,
        PrefsKeys.getInterstitialAdUnitId(),
        buildRequest(),
        RewardedRetryCallback(this, placement)
    )

    /**
     * Each call builds a new request from a new e_2.a_2 builder, so no two loads share a request
     * object.
     */
    fun buildRequest(): e_2 {
        val builder = e_2.a_2()

        return e_2(builder).apply {
            StringTable.decode(-59177884616097L)
        }
    }
}
