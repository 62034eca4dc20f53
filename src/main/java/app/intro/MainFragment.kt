/*
 * Runs the main VPN screen: it binds to VPNService while resumed, listens to NetworkState for
 * state changes and byte counts, and switches the layout between disconnected, connecting (a
 * pulsing status colour) and connected views. A connect click either stops the tunnel and opens
 * Disconnect_Feature with a summary, or checks connectivity, asks Android for VPN consent and
 * starts the service in the foreground with the chosen server id. selectedServer is restored in
 * onViewCreated, read by onResume and the permission result, and saved in onSaveInstanceState. Ads
 * load only once UMP consent allows them, and the service calls back into this fragment for
 * password prompts and countdown ticks.
 */
package app.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.Chronometer
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.Disconnect_Feature
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService
import app.ads.CollapsibleBannerHelper
import app.ads.NativeAdLoader
import app.ads.NoOpListener
import base.AppConfig
import app.base.BaseFragment
import callbacks.ConsentFailureListener
import callbacks.ConsentSuccessListener
import callbacks.ReviewFlowListener
import databinding.FragmentMainBinding
import databinding.InfoLayoutBinding
import app.util.AppUtils
import logging.AppLogger
import model.Countdown
import app.settings.InfoClickListener
import status.ConnectionStatus
import status.NetworkState
import status.VpnCallbacks
import status.VpnProfile
import app.text.StringTable
import ui.StateUpdateRunnable
import utils.OpenSettingsClickListener
import app.vpn.ui.PrefsKeys
import utils.RunActionClickListener
import utils.ServerRefresher
import app.vpn.ui.SpeedFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.max

/**
 * The fragment implements NetworkState and VPNService listener interfaces itself, so the service
 * and NetworkState call its methods directly, often off the main thread. Each UI-touching callback
 * below either posts to the UI thread or launches on Dispatchers.Main.
 */
class MainFragment : BaseFragment(), NetworkState.StateListener, NetworkState.Listener,
    VPNService.ConnectionListener, VpnCallbacks.PasswordListener, VpnCallbacks.TimerListener {
    /**
     * The cast relies on the binding created by createBinding below being a FragmentMainBinding.
     */
    override val binding: FragmentMainBinding
        get() = requireBinding() as FragmentMainBinding

    /**
     * Returned by getScreenName.
     */
    val screenTag: String = StringTable.decode(
        -48156998534561L
    )
    /**
     * Starts as Server.auto() and is replaced in onViewCreated's coroutine, either by the saved
     * instance state or by the last stored server id. onVpnPermissionResult sends its id to the
     * service, and onSaveInstanceState writes it back out.
     */
    var selectedServer: Server = Server.auto()
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. onPause calls
     * onServiceDisconnected itself, so it is also null after every pause.
     */
    var vpnService: VPNService? = null
    /**
     * Set true right after bindService in onResume and back to false in onPause, so unbindService
     * is called at most once for each bind.
     */
    var vpnBound = false

    /**
     * Lazy, so requireContext is only called on first use, which is the disconnect branch of
     * onConnectClicked.
     */
    val reviewManager by lazy { ReviewManagerFactory.create(requireContext()) }

    /**
     * One animator instance is shared by showConnectingState, which configures and starts it, and
     * showDisconnectedState, which ends it. Its listeners are replaced on each connecting call.
     */
    val colorAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Lazy, so the database is first opened from the IO coroutine in onViewCreated, not on the
     * main thread during construction.
     */
    val serverDao by lazy { AppDB.getInstance(requireContext()).serverDao() }

    /**
     * Binding wires this fragment in as the service's listener, timer listener and password
     * handler. It also registers the fragment with NetworkState.
     */
    val vpnConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Assumes the service returns its LocalBinder. Any other binder type makes this cast
            // throw.
            val service = (binder as VPNService.LocalBinder).service
            vpnService = service
            service?.listener = this@MainFragment
            service?.timerListener = this@MainFragment
            service?.authHandler = this@MainFragment
            NetworkState.addStateListener(this@MainFragment)
            // This uses the same lock that onPause holds while removing listeners, so adding and
            // removing never interleave.
            synchronized(NetworkState::class.java) {
                // getLastDiff gives the current and previous traffic totals. The rates are clamped
                // at 0, so if a counter drops, for example from previous bytesIn 5000 to current
                // 4000, the rate is shown as 0 and not as -1000. Current 12000 against previous
                // 10000 gives a rate of 2000.
                val diff = NetworkState.trafficHistory.getLastDiff(null)
                val current = diff.current
                val bytesIn = current.bytesIn
                updateByteCount(
                    bytesIn,
                    current.bytesOut,
                    max(0L, bytesIn - diff.previous.bytesIn),
                    max(0L, diff.current.bytesOut - diff.previous.bytesOut)
                )
                val listeners = NetworkState.byteCountListeners
                // The contains check keeps one entry per fragment, because onResume binds again on
                // every call.
                if (!listeners.contains(this@MainFragment)) {
                    listeners.add(this@MainFragment)
                }
            }
        }

        // Android calls this only when the service connection is lost unexpectedly. onPause also
        // calls it by hand, so detaching the three callbacks happens on every unbind.
        override fun onServiceDisconnected(name: ComponentName) {
            val service = vpnService
            service?.listener = null
            service?.timerListener = null
            service?.authHandler = null
            vpnService = null
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment reaches the CREATED state. The result is passed to
     * onVpnPermissionResult.
     */
    val vpnPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onVpnPermissionResult(it.resultCode)
    }

    /**
     * Created in onViewCreated, either when consent was already stored or after the consent check
     * allows ads.
     */
    var adHelper: NativeAdLoader? = null
    /**
     * Holds the UMP consent object from onViewCreated, where it is read right after requesting an
     * update.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * Ensures MobileAds.initialize and the second native ad load in onViewCreated run at most once
     * per fragment instance.
     */
    var adsRequested = false
    /**
     * Filled by the load callbacks below, and cleared in onStop and onDestroy.
     */
    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null

    /**
     * Shows the info card with the error icon and a close-info content description on the info
     * button.
     */
    fun showErrorState() {
        AppUtils.showView(binding.infoLayout.infoCard)
        binding.info?.setImageResource(R.drawable.ic_baseline_error_24)
        binding.info?.contentDescription = getString(R.string.close_info_description)
    }

    /**
     * On success the loaded ad is kept in interstitialAd. Ads that are shown go through
     * AdsManager.showInterstitialAd elsewhere in this fragment.
     */
    fun loadInterstitialAd(activity: MainActivity) {
        val adUnitId = PrefsKeys.getInterstitialAdUnitId()
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A failed load retries after 10000 ms (10 s), until the activity is destroyed.
                // Each pending retry holds a reference to activity.
                Handler(Looper.getMainLooper()).postDelayed({ if (!activity.isDestroyed) loadInterstitialAd(activity) }, 10000L)
            }
        })
    }

    /**
     * Uses the same 10 s retry as loadInterstitialAd, again stopping once the activity is
     * destroyed.
     */
    fun loadRewardedAd(activity: MainActivity) {
        val adUnitId = PrefsKeys.getInterstitialAdUnitId()
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Each retry posts a new Handler callback, so repeated failures keep one pending
                // retry chain for each load started.
                Handler(Looper.getMainLooper()).postDelayed({ if (!activity.isDestroyed) loadRewardedAd(activity) }, 10000L)
            }
        })
    }

    /**
     * The handler for both the system consent result and the already-prepared path in
     * onConnectClicked. Result codes other than OK and CANCELED are ignored.
     */
    fun onVpnPermissionResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val context = requireContext()
                val svr = selectedServer
                // Starts the service only if no tunnel is active, so a second OK while connected
                // does nothing.
                if (!NetworkState.isVPNActive()) {
                    AppLogger.log(StringTable.decode(-48719639250337L))

                    // The service gets a decoded action string and the selected server's id under
                    // a decoded extra key. It must read these same keys to pick the server.
                    val i = Intent(context, VPNService::class.java)
                    i.action = StringTable.decode(
                        -48784063759777L
                    )
                    i.putExtra(
                        StringTable.decode(
                            -48827013432737L
                        ), svr.id
                    )
                    // Any exception from startForegroundService is caught and printed, so the
                    // method returns normally and the connecting UI shown earlier stays until a
                    // state callback changes it.
                    try {
                        context.startForegroundService(i)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Publishes a disconnected level through NetworkState, so other listeners see the
            // cancellation too. It then resets the screen and explains the always-on setting, with
            // a button that opens settings.
            Activity.RESULT_CANCELED -> {
                NetworkState.updateStateString(
                    StringTable.decode(
                        -48908617811361L
                    ), StringTable.decode(
                        -49037466830241L
                    ),
                    R.string.state_user_vpn_permission_cancelled,
                    ConnectionStatus.LEVEL_DISCONNECTED
                )
                showDisconnectedState()
                // Hidden here explicitly because showDisconnectedState switches rlConnect and
                // connectedRL but leaves connectingRL as it is.
                binding.connectingRL?.visibility = View.GONE
                val context = requireContext()
                AlertDialog.Builder(context)
                    .setMessage(R.string.nought_alwayson_warning)
                    .setPositiveButton(
                        R.string.open_settings,
                        OpenSettingsClickListener(
                            context
                        )
                    )
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Called on the main thread after onViewCreated has loaded selectedServer. An argument server
     * overrides it. Choosing one also tries to show an interstitial ad and refreshes the flag and
     * location title.
     */
    fun applySelectedServer() {
        val argServer = arguments?.get(StringTable.decode(-50948727276961L)) as Server?
        if (argServer != null) {
            (hostActivity as MainActivity?)?.let { AdsManager.showInterstitialAd(it) }
            selectedServer = argServer
            binding.locationFlag?.setImageDrawable(
                getDrawableCompat(R.drawable.flash_icon)?.let {
                    selectedServer.getFlagDrawable(requireContext(), it)
                }
            )

            binding.locationTitle?.text = selectedServer.getLocationName(requireContext())
        }

        if (NetworkState.isVPNActive()) {
            // The dialog only appears when a tunnel is active and the caller passed the boolean
            // argument set to true.
            if (arguments != null && requireArguments().getBoolean(StringTable.decode(-51021741720993L), false)) {
                // Removing the key means a later call, for example after recreation with the same
                // arguments, does not ask again.
                arguments?.remove(StringTable.decode(-51021741720993L))
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.disconnect_alert_title)
                    .setMessage(R.string.apps_using_change_disconnect_alert_message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, RunActionClickListener {
                        // On confirmation the tunnel is stopped and the connect layout is shown.
                        stopConnection()
                        binding.rlConnect?.visibility = View.VISIBLE
                        binding.connectedRL?.visibility = View.GONE
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * Puts the screen into its not-connected look.
     */
    fun showDisconnectedState() {
        // Does nothing while the service reports running, so a stray disconnected callback cannot
        // reset a live connection's UI. stopConnection clears running first so that its own call
        // passes this check.
        if (vpnService?.running == true)
            return
        // end() jumps the pulse to its end value and fires onAnimationEnd, which runs
        // ResetAnimatorListener if one is attached.
        colorAnim.end()

        binding.timeInfoTv?.visibility = View.GONE
        binding.info?.visibility = View.GONE

        // AppConfig.hideInfoCard decides whether the info card is hidden or shown in its error
        // form.
        if (AppConfig.hideInfoCard)
            binding.infoLayout.infoCard.visibility = View.GONE
        else
            showErrorState()
        binding.timeLeftProgress.visibility = View.GONE
        binding.moreTime.visibility = View.GONE
        binding.timeLeft.visibility = View.GONE
        binding.r1L?.visibility = View.GONE
        binding.connectedRL?.visibility = View.GONE
        binding.rlConnect?.visibility = View.VISIBLE
        binding.connect?.setText(R.string.connect)
        binding.ivStatusBackground.setBackground(getDrawableCompat(R.drawable.ic_off))
        val contentDescription = getString(R.string.not_connected)
        binding.ivStatusBackground.contentDescription = contentDescription
        binding.ivStatusForeground.contentDescription = contentDescription
        // The pulse tints this drawable, so it is tinted back to the background colour here.
        // Without this the last pulse colour would remain.
        val background = binding.ivStatusForeground.background

        background.setTint(ContextCompat.getColor(requireContext(), R.color.background))
    }

    /**
     * retry is the retry count. 0 shows plain "connecting"; for example, 2 shows "retrying 2 of
     * N", N being PrefsKeys.getRetryCount(). The pulse runs 1000 ms in each direction and
     * reverses forever, so one full background-to-primary-to-background cycle takes 2 s.
     */
    fun showConnectingState(retry: Int) {
        // These are set on every call because ResetAnimatorListener leaves the animator with a
        // duration of 0.
        colorAnim.duration = 1000 // milliseconds
        colorAnim.repeatMode = ValueAnimator.REVERSE
        colorAnim.repeatCount = ValueAnimator.INFINITE

        binding.webview?.visibility = View.GONE

        // Pulse the status background between the background and primary colours
        val hsv = FloatArray(3)
        val colorFrom = FloatArray(3)
        val colorTo = FloatArray(3)
        Color.colorToHSV(
            ContextCompat.getColor(requireContext(), R.color.background),
            colorFrom
        )
        Color.colorToHSV(ContextCompat.getColor(requireContext(), R.color.primary), colorTo)

        // A retry value of 0 selects the plain connecting text. Any other value is formatted
        // together with the configured retry count.
        val text: String = if (retry == 0) {
            getString(R.string.connecting)
        } else {
            getString(R.string.retrying_count, retry, PrefsKeys.getRetryCount())
        }
        // Only the connecting layout stays visible. The connected and connect layouts are hidden.
        binding.rlConnect?.visibility = View.GONE
        binding.connectingRL?.visibility = View.VISIBLE
        binding.connectedRL?.visibility = View.GONE

        binding.tvLog.text = text
        binding.ivStatusForeground.contentDescription = text
        binding.connect?.setText(R.string.connecting)

        val bgBorder = binding.ivStatusForeground.background
        // One update listener and one reset listener at a time, however often this is called.
        colorAnim.removeAllUpdateListeners()
        colorAnim.removeAllListeners()
        // Each HSV component moves linearly with the animated fraction. For example, a hue from
        // 200 to 300 at fraction 0.5 gives 250, and a saturation from 0.2 to 0.8 gives 0.5.
        colorAnim.addUpdateListener { animation ->
            val fraction = animation.animatedFraction
            for (i in 0..2) {
                hsv[i] = colorFrom[i] + (colorTo[i] - colorFrom[i]) * fraction
            }
            bgBorder.setTint(Color.HSVToColor(hsv))
        }
        // Attached fresh on each call, since removeAllListeners above dropped the previous one.
        colorAnim.addListener(ResetAnimatorListener())
        colorAnim.start()
    }

    /**
     * On end it detaches itself first, so the restart it triggers cannot call it again. It then
     * sets the duration to 0 and starts the animator once more. showConnectingState restores the
     * 1000 ms duration before the next pulse.
     */
    class ResetAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            animation.duration = 0
            animation.start()
        }
    }

    /**
     * The order matters: running is cleared before showDisconnectedState so its early-return check
     * does not skip the reset. After that the VPN is stopped, and a RemoteException is only
     * logged.
     */
    fun stopConnection() {
        vpnService?.running = false
        showDisconnectedState()
        try {
            vpnService?.stopVpn()
        } catch (e: RemoteException) {
            AppLogger.error(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd = null
        rewardedAd = null
    }

    /**
     * The banner view is held statically by CollapsibleBannerHelper, so it is destroyed together
     * with this fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val adView = CollapsibleBannerHelper.adView
        adView?.destroy()
    }

    /**
     * Unbinds only when onResume has bound. unbindService on a connection that is not bound throws
     * IllegalArgumentException. The service's callbacks are detached as a lost connection does,
     * and onResume's bind attaches them again.
     */
    override fun onPause() {
        super.onPause()
        if (vpnBound) {
            requireContext().unbindService(vpnConnection)
            // Android does not call onServiceDisconnected after unbindService, so it is called
            // here to detach the callbacks and clear vpnService.
            vpnConnection.onServiceDisconnected(ComponentName(requireContext(), VPNService::class.java))
            vpnBound = false
        }
        // Both removals use the NetworkState class lock that onServiceConnected uses when it adds
        // this fragment.
        synchronized(NetworkState::class.java) { NetworkState.stateListeners.remove(this@MainFragment) }
        synchronized(NetworkState::class.java) { NetworkState.byteCountListeners.remove(this@MainFragment) }
    }

    /**
     * Binds on every resume with BIND_AUTO_CREATE, which creates the service if it is not running.
     * The last known level then chooses between refreshing servers (disconnected or auth failed)
     * and showing the connected layout for selectedServer.
     */
    override fun onResume() {
        super.onResume()
        requireContext().bindService(
            Intent(requireContext(), VPNService::class.java),
            vpnConnection,
            Context.BIND_AUTO_CREATE
        )
        vpnBound = true
        val level = NetworkState.lastLevel
        if (level == ConnectionStatus.LEVEL_AUTH_FAILED || level == ConnectionStatus.LEVEL_DISCONNECTED) {
            // Runs in the view lifecycle scope, so the refresh is cancelled if the view is
            // destroyed before it finishes.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                ServerRefresher.refresh(requireContext())
            }
        } else {
            binding.locationFlag?.setImageDrawable(
                getDrawableCompat(R.drawable.flash_icon)?.let {
                    selectedServer.getFlagDrawable(requireContext(), it)
                }
            )
            binding.locationTitle?.text = selectedServer.getLocationName(requireContext())
            binding.rlConnect?.visibility = View.GONE
            binding.connectedRL?.visibility = View.VISIBLE
        }
        val prefs =
            requireActivity().getSharedPreferences(StringTable.decode(-50682439304609L), Context.MODE_PRIVATE)
        val editor = prefs?.edit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key used here is the one onViewCreated reads to restore the server after recreation.
        outState.putSerializable(StringTable.decode(-50772633617825L), selectedServer)
    }

    /**
     * Called from NetworkState, possibly off the main thread, so the text updates are launched on
     * Dispatchers.Main. Only the running totals rx and tx are displayed.
     */
    override fun updateByteCount(
        rx: Long,
        tx: Long,
        rxRate: Long,
        txRate: Long
    ) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.tvMainUpload?.text =
                getString(R.string.data_up, SpeedFormatter.format(tx, false, resources))
            binding.tvMainDownload?.text =
                getString(R.string.data_down, SpeedFormatter.format(rx, false, resources))
        }
    }

    /**
     * The service may call this on its own thread, so the UI reset is posted to the UI thread.
     */
    override fun onDisconnected() {
        hostActivity?.runOnUiThread { showDisconnectedState() }
    }

    /**
     * Drops references to loaded ads, as onDestroy does.
     */
    override fun onStop() {
        super.onStop()
        interstitialAd = null
        rewardedAd = null
    }

    /**
     * Starts the ad and consent flow, wires the click handlers, and restores the selected server
     * in the background.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val activity = requireActivity() as MainActivity
        // Only consent already stored lets these loads run before the check below.
        if (UserMessagingPlatform.getConsentInformation(activity)?.canRequestAds() == true) {
            // When stored consent allows ads, native, rewarded and interstitial ads are loaded and
            // the collapsible banner is shown at once, before the consent update finishes.
            adHelper = NativeAdLoader(activity)
            adHelper!!.loadNativeAd(activity)
            loadRewardedAd(activity)
            loadInterstitialAd(activity)

            binding.bannerContainer?.let { c: FrameLayout ->
                CollapsibleBannerHelper.showCollapsibleBanner(
                    requireActivity(),
                    c
                )
            }
        }

        // The request says the user is not under the age of consent. The outcome is handled by
        // ConsentSuccessListener, which gets both the activity and this fragment.
        val paramsBuilder = ConsentRequestParameters.Builder()
        paramsBuilder.setTagForUnderAgeOfConsent(false)
        val params = paramsBuilder.build()
        val info = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = info
        if (info != null) {
            info.requestConsentInfoUpdate(
                activity,
                params,
                ConsentSuccessListener(activity, this),
                ConsentFailureListener
            )
        }
        // This reads canRequestAds right after the asynchronous update was started, so it reflects
        // consent already stored. The !! throws if getConsentInformation returned null.
        if (consentInformation!!.canRequestAds() && !adsRequested) {
            adsRequested = true
            MobileAds.initialize(activity, NoOpListener.INSTANCE)
            adHelper = NativeAdLoader(activity)
            adHelper?.loadNativeAd(activity)
        }

        // Both connect views route to the same handler.
        binding.connectLayout.setOnClickListener { onConnectClicked() }
        binding.connect?.setOnClickListener { onConnectClicked() }
        binding.currentLocationLayout?.setOnClickListener(LocationClickListener(this))
        binding.notificationsCount?.setOnClickListener(NotificationsClickListener(this))

        // ViewSetupTask runs on IO in the fragment's lifecycle scope, not the view's.
        lifecycleScope.launch(Dispatchers.IO, block = ViewSetupTask(this))
        binding.menuIconOpen?.setOnClickListener(MenuClickListener(this))
        binding.info?.setOnClickListener(InfoClickListener(this, 1))
        binding.moreTime.setOnClickListener(MoreTimeClickListener(this, activity))

        // Restore the saved server, or fall back to the stored one
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Saved state takes precedence. Otherwise the last server id is read, with -1 when
            // none is stored, and Server.auto() is used when the DAO has no row for it.
            val server: Server = if (savedInstanceState != null) {
                savedInstanceState.getSerializable(StringTable.decode(-50772633617825L)) as Server
            } else {
                val serverId = PrefsKeys.getPrefs().getInt(PrefsKeys.lastServerKey, -1)
                serverDao.getServerById(serverId) ?: Server.auto()
            }
            selectedServer = server
            // Back on the main thread, argument overrides and the disconnect prompt are applied to
            // the server just loaded.
            withContext(Dispatchers.Main) {
                applySelectedServer()
            }
        }
    }

    /**
     * The service calls this when a profile needs credentials. It does nothing if the fragment is
     * detached. The dialog is prefilled from stored preferences and written back onto the profile,
     * and the OK button hands the fields and checkbox to SaveCredentialsClickListener, which
     * receives the callback.
     */
    override fun requestPassword(
        s: VpnProfile,
        cb: VpnCallbacks.PasswordCallback
    ) {
        if (!isAdded) return
        val input = EditText(requireContext())
        input.setSingleLine()
        input.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        input.transformationMethod = PasswordTransformationMethod()
        val builder = AlertDialog.Builder(
            requireContext()
        )
        builder.setTitle(
            getString(
                R.string.pw_request_dialog_title,
                getString(R.string.password)
            )
        )
        builder.setMessage(
            getString(
                R.string.pw_request_dialog_prompt,
                s.profileName
            )
        )
        val view = layoutInflater.inflate(R.layout.userpass_layout, null, false)
        val user = view.findViewById<EditText>(R.id.username)!!
        val passwordtext = view.findViewById<EditText>(R.id.password)!!
        val saveCreds = view.findViewById<CheckBox>(R.id.save_credentials)!!
        val showPass = view.findViewById<CheckBox>(R.id.show_password)!!
        val savedUser = PrefsKeys.getPrefs().getString(
            PrefsKeys.usernameKey,
            StringTable.decode(
                -62781362177441L
            )
        )
        // Null values from preferences fall back to decoded defaults, so the profile's username
        // and password are never null here.
        s.username = savedUser ?: StringTable.decode(-62785657144737L)
        val savedPassword = PrefsKeys.getPrefs().getString(
            PrefsKeys.passwordKey,
            StringTable.decode(
                -62789952112033L
            )
        )
        s.password = savedPassword ?: StringTable.decode(-62794247079329L)
        user.setText(s.username)
        passwordtext.setText(s.password)
        // The save box starts checked when the stored username differs from a fixed decoded
        // string.
        saveCreds.isChecked = s.username != StringTable.decode(-53577247262113L)
        showPass.setOnCheckedChangeListener(
            ShowPasswordListener(passwordtext)
        )
        builder.setView(view)
        builder.setPositiveButton(
            android.R.string.ok,
            SaveCredentialsClickListener(user, passwordtext, saveCreds, cb)
        )
        builder.setNegativeButton(
            android.R.string.cancel,
            CancelClickListener
        )
        // Shown on the UI thread, since this callback can arrive from the service's thread.
        hostActivity?.runOnUiThread { builder.show() }
    }

    override fun onConnecting(retry: Int) {
        hostActivity?.runOnUiThread { showConnectingState(retry) }
    }

    /**
     * Progress is the remaining share of the total as a percentage. For example, 1,800,000 of
     * 3,600,000 ms gives 50. The label splits whole seconds, so a remaining value of 3,725,000 ms
     * is shown as 01:02:05. A total of 0 makes the float division infinite or NaN, which toInt
     * turns into Int.MAX_VALUE or 0.
     */
    override fun onTimeTick(countdownOfData: Countdown) {
        if (!isAdded) return
        binding.timeLeftProgress.progress =
            ((countdownOfData.remaining.toFloat() / countdownOfData.total) * 100).toInt()
        val totalSeconds = countdownOfData.remaining / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 60 / 60

        binding.timeLeft.text = getString(R.string.time_left,
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds))
    }

    override fun getScreenName(): String {
        return screenTag
    }

    /**
     * Only the status string reaches StateUpdateRunnable, which runs on the UI thread with this
     * fragment. The detail, resource id, level and intent are not passed on.
     */
    override fun updateState(
        status: String?,
        detail: String?,
        resId: Int,
        level: ConnectionStatus,
        intentToLaunch: Intent?
    ) {
        if (!isAdded) return
        hostActivity?.runOnUiThread(
            StateUpdateRunnable(status, this)
        )
    }

    /**
     * Binds the layout by hand. The views that must be present are connectLayout, info_layout and
     * its five children, ivStatusBackground, ivStatusForeground, moreTime, timeLeft,
     * timeLeftProgress and tvLog; all other views may be null. missingId, and missingInfoId inside
     * the info card, are set just before each required lookup, so the exception names the first
     * view that is absent. For example, a missing timeLeft reaches the throw at 754 with
     * R.id.timeLeft.
     */
    override fun createBinding(): ViewBinding {
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_main, null, false)
        val bannerContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_container)
        val bgConnectGreenImg = ViewBindings.findChildViewById<ImageView>(view, R.id.bg_connectGreenImg)
        val bgConnectImg = ViewBindings.findChildViewById<ImageView>(view, R.id.bg_connectImg)
        val connect = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.connect)
        var missingId = R.id.connectLayout
        val connectLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.connectLayout)
        if (connectLayout != null) {
            val connectedRL = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.connectedRL)
            val connectedRock = ViewBindings.findChildViewById<ImageView>(view, R.id.connectedRock)
            val connectedRock1 = ViewBindings.findChildViewById<TextView>(view, R.id.connectedRock1)
            val connectingRL = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.connectingRL)
            val currentLocationLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.currentLocationLayout)
            val flAdplaceholder = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_adplaceholder)
            val imageView3 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3)
            val imgDownload = ViewBindings.findChildViewById<ImageView>(view, R.id.img_download)
            val info = ViewBindings.findChildViewById<AppCompatImageButton>(
                view,
                R.id.info
            )
            missingId = R.id.info_layout
            val infoLayoutView = ViewBindings.findChildViewById<View>(view, R.id.info_layout)
            if (infoLayoutView != null) {
                var missingInfoId = R.id.connected_devices
                val connectedDevices =
                    ViewBindings.findChildViewById<TextView>(infoLayoutView, R.id.connected_devices)
                if (connectedDevices != null) {
                    // The info layout root must be a CardView. It is passed twice, as the
                    // binding's root and as infoCard.
                    val infoCard = infoLayoutView as CardView
                    missingInfoId = R.id.data_down
                    val dataDown = ViewBindings.findChildViewById<TextView>(infoLayoutView, R.id.data_down)
                    if (dataDown != null) {
                        missingInfoId = R.id.data_up
                        val dataUp = ViewBindings.findChildViewById<TextView>(infoLayoutView, R.id.data_up)
                        if (dataUp != null) {
                            missingInfoId = R.id.new_ip
                            val newIp = ViewBindings.findChildViewById<TextView>(infoLayoutView, R.id.new_ip)
                            if (newIp != null) {
                                missingInfoId = R.id.original_ip
                                val originalIp =
                                    ViewBindings.findChildViewById<TextView>(infoLayoutView, R.id.original_ip)
                                if (originalIp != null) {
                                    val infoLayout = InfoLayoutBinding(
                                        infoCard, connectedDevices, infoCard, dataDown, dataUp, newIp, originalIp
                                    )
                                    missingId = R.id.ivStatusBackground
                                    val ivStatusBackground =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStatusBackground)
                                    if (ivStatusBackground != null) {
                                        missingId = R.id.ivStatusForeground
                                        val ivStatusForeground =
                                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStatusForeground)
                                        if (ivStatusForeground != null) {
                                            val llHomeCotInfo =
                                                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_home_cot_info)
                                            val loadingAnimation =
                                                ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loading_animation)
                                            val locationArrow =
                                                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.locationArrow)
                                            val locationFlag =
                                                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.locationFlag)
                                            val locationSubtitle =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.locationSubtitle)
                                            val locationTitle =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.locationTitle)
                                            // The root is passed twice to FragmentMainBinding, in
                                            // two separate constructor positions.
                                            val root = view as ConstraintLayout
                                            val menuIconOpen =
                                                ViewBindings.findChildViewById<ImageView>(view, R.id.menu_icon_open)
                                            val mixly = ViewBindings.findChildViewById<LinearLayout>(view, R.id.mixly)
                                            missingId = R.id.moreTime
                                            val moreTime =
                                                ViewBindings.findChildViewById<AppCompatButton>(view, R.id.moreTime)
                                            if (moreTime != null) {
                                                val notificationsCount =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.notifications_count)
                                                val r1L = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.r1L)
                                                val rlConnect =
                                                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlConnect)
                                                val rockConnect =
                                                    ViewBindings.findChildViewById<ImageView>(view, R.id.rock_connect)
                                                val spaceCenter =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.space_center)
                                                val timeInfoTv =
                                                    ViewBindings.findChildViewById<Chronometer>(view, R.id.time_info_tv)
                                                missingId = R.id.timeLeft
                                                val timeLeft = ViewBindings.findChildViewById<TextView>(view, R.id.timeLeft)
                                                if (timeLeft != null) {
                                                    missingId = R.id.timeLeftProgress
                                                    val timeLeftProgress =
                                                        ViewBindings.findChildViewById<ProgressBar>(view, R.id.timeLeftProgress)
                                                    if (timeLeftProgress != null) {
                                                        missingId = R.id.tvLog
                                                        val tvLog = ViewBindings.findChildViewById<TextView>(view, R.id.tvLog)
                                                        if (tvLog != null) {
                                                            val tvLog1 =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tvLog1)
                                                            val tvMainDownload =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_main_download)
                                                            val tvMainUpload =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_main_upload)
                                                            val webview =
                                                                ViewBindings.findChildViewById<SpinKitView>(view, R.id.webview)
                                                            return FragmentMainBinding(
                                                                root, bannerContainer, bgConnectGreenImg, bgConnectImg,
                                                                connect, connectLayout, connectedRL, connectedRock,
                                                                connectedRock1, connectingRL, currentLocationLayout,
                                                                flAdplaceholder, imageView3, imgDownload, info,
                                                                infoLayout, ivStatusBackground, ivStatusForeground,
                                                                llHomeCotInfo, loadingAnimation, locationArrow,
                                                                locationFlag, locationSubtitle, locationTitle, root,
                                                                menuIconOpen, mixly, moreTime, notificationsCount, r1L,
                                                                rlConnect, rockConnect, spaceCenter, timeInfoTv,
                                                                timeLeft, timeLeftProgress, tvLog, tvLog1,
                                                                tvMainDownload, tvMainUpload, webview
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when any required view after the info card is
                                    // missing. missingId holds the last id assigned before that
                                    // lookup.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached when one of the info card's children is missing, and names it from the
                // info layout's resources.
                throw NullPointerException(
                    "Missing required view with ID: " + infoLayoutView.resources.getResourceName(missingInfoId)
                )
            }
        }
        // Reached when connectLayout or info_layout itself is missing. missingId still holds that
        // view's id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Any level other than auth failed or disconnected, or a running service, counts as connected
     * and takes the disconnect branch. Everything else goes down the connect path.
     */
    fun onConnectClicked() {
        AppLogger.log(StringTable.decode(-49114776241569L) + NetworkState.lastLevel + ' ' + vpnService?.running)
        val level = NetworkState.lastLevel
        if ((level != ConnectionStatus.LEVEL_AUTH_FAILED && level != ConnectionStatus.LEVEL_DISCONNECTED) || vpnService?.running == true) {
            AppLogger.log(StringTable.decode(-49196380620193L))
            stopConnection()

            // Timer, upload and download texts are read after stopConnection. That call hides
            // these views but keeps their text, so the summary gets the last values shown.
            val cd = Intent(context, Disconnect_Feature::class.java)

            cd.putExtra(
                StringTable.decode(-49389654148513L),
                vpnService?.activeServer?.getLocationName(requireContext())
            )
            cd.putExtra(
                StringTable.decode(-49484143429025L),
                binding.timeInfoTv?.text.toString()
            )
            cd.putExtra(
                StringTable.decode(-49505618265505L),
                binding.tvMainUpload?.text.toString()
            )
            cd.putExtra(
                StringTable.decode(-49535683036577L),
                binding.tvMainDownload?.text.toString()
            )
            startActivity(cd)

            binding.connectingRL?.visibility = View.GONE
            binding.connectedRL?.visibility = View.GONE
            binding.rlConnect?.visibility = View.VISIBLE

            // A review flow is requested after every disconnect. ReviewFlowListener handles the
            // result.
            reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(this))

            return
        }

        // Connecting requires the stored connect-allowed flag. When it is false or missing, the
        // click throws RuntimeException.
        if (!PrefsKeys.getPrefs().getBoolean(PrefsKeys.connectAllowedKey, false)) {
            throw RuntimeException()
        }

        // Check for internet connection
        val context = requireContext()
        // Uses the active network's availability and connection state. Any exception while
        // querying counts as offline, and offline stops the connect with a toast.
        val online = try {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
        } catch (e: Exception) {
            false
        }
        if (!online) {
            AppLogger.log(StringTable.decode(-49647352186273L))
            Toast.makeText(requireContext(), R.string.log_no_internet, Toast.LENGTH_SHORT).show()
            return
        }

        // The first connect only clears the first-visit flag. Every later connect tries to show an
        // interstitial first.
        val firstVisit = PrefsKeys.getPrefs().getBoolean(PrefsKeys.firstVisitKey, true)

        if (firstVisit) {
            PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.firstVisitKey, false).apply()
        } else {
            (hostActivity as MainActivity?)?.let { AdsManager.showInterstitialAd(it) }
        }

        // The connecting state is shown before permission is asked, so cancelling relies on the
        // RESULT_CANCELED branch to undo it.
        showConnectingState(0)

        // Prepare the VpnService. This will do nothing if it's already prepared.
        // For the first time of preparation, an activity asking for user consent will be launched.
        // The user may cancel this activity.
        val intent = VpnService.prepare(
            requireContext()
        )

        // A non-null intent means the user has not granted consent yet. Its result comes back
        // through vpnPermissionLauncher into onVpnPermissionResult, while NetworkState is told the
        // app is waiting for user input.
        if (intent != null)
            vpnPermissionLauncher.launch(intent, null)

        if (intent != null) {
            NetworkState.updateStateString(
                StringTable.decode(
                    -49759021335969L
                ), StringTable.decode(
                    -49844920681889L
                ),
                R.string.state_user_vpn_permission,
                ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
            )
        } else {
            // No consent screen is needed, so the OK path runs directly and starts the service.
            onVpnPermissionResult(Activity.RESULT_OK)
        }
    }

    override fun getTitleRes(): Int {
        return R.string.app_name
    }

    companion object {
        /**
         * The three entries are decoded once when the class is initialized, and the results are
         * not kept.
         */
        init {
            StringTable.decode(-57305278875041L)
            StringTable.decode(-57361113449889L)
            StringTable.decode(-57438422861217L)
        }
    }
}
