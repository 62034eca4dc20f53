package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.intro.IntroFragment
import app.intro.MainFragment
import app.intro.NotificationsFragment
import app.intro.ViewSetupTask
import app.main.MainActivityAction
import app.vpn.ui.PrefsKeys
import base.BindingActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager
import d8.AppUpdateManager
import d8.AppUpdateManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's one activity. Its container shows the intro until the first server load has
 * succeeded, then the main screen; the other screens open on top of the main screen and return
 * to it. At start it loads the interstitial and checks the store for an update.
 */
class MainActivity : BindingActivity<ViewBinding>() {

    /**
     * The store's in-app update manager (MainActivityAction starts an update flow through it).
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * A push message arrived: the main screen counts the stored notifications again.
     */
    private val notificationsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val main = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MainFragment
            if (main?.view != null) main.lifecycleScope.launch(Dispatchers.IO, block = ViewSetupTask(main))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Restored screens come back by themselves.
        if (savedInstanceState == null) {
            if (PrefsKeys.isIntroShown()) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, IntroFragment())
                    .commitNow()
            } else {
                showFragment(null, true)
            }
            showNotificationsIfAsked(intent)
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationsReceiver, IntentFilter(MESSAGING_NOTIFICATION_ACTION))
        AdsManager.getInstance().loadAd(this)
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener { info -> MainActivityAction(this)(info) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showNotificationsIfAsked(intent)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationsReceiver)
        super.onDestroy()
    }

    /**
     * The intro leaves through back once its servers are loaded; back then leads to the main
     * screen. Before that, back leaves the app as usual.
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (current is IntroFragment && !PrefsKeys.isIntroShown()) {
            showFragment(null, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows the main screen, closing any screen opened over it. serverChanged asks for a new main
     * screen with bundle as its arguments (e.g. a newly chosen server); otherwise the main screen
     * already there is shown again as it was, and a new one only when there is none.
     */
    fun showFragment(bundle: Bundle?, serverChanged: Boolean) {
        val manager = supportFragmentManager
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (!serverChanged && manager.findFragmentById(R.id.fragment_container) is MainFragment) return
        val main = MainFragment()
        main.arguments = bundle
        manager.beginTransaction()
            .replace(R.id.fragment_container, main, main.getFragmentTag())
            .commit()
    }

    /**
     * Opens a screen over the current one; back, or showFragment, returns to the main screen.
     */
    fun openScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, (fragment as? BaseFragment)?.getFragmentTag())
            .addToBackStack(null)
            .commit()
    }

    private fun showNotificationsIfAsked(intent: Intent) {
        if (intent.action == SHOW_NOTIFICATION_ACTION) openScreen(NotificationsFragment())
    }

    companion object {
        /** Sent by a push notification's "details" action. */
        const val SHOW_NOTIFICATION_ACTION = "show_notification_action"

        /** Local broadcast Messaging sends for every stored push message. */
        const val MESSAGING_NOTIFICATION_ACTION = "messaging_notification_action"
    }
}
