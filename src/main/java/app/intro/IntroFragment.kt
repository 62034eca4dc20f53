/*
 * Shows a first-run screen that downloads the server list from the API, stores it in the local
 * database and saves connection settings to shared preferences. The network and database work runs
 * on the IO dispatcher, and every widget update switches back to Main. The continue button has two
 * jobs: until a load succeeds it starts the load again, and after that it leaves the screen
 * through back navigation. The flag serversLoaded is what links the background load to the click
 * handler.
 */
package app.intro

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.databinding.IntroBinding
import app.net.ApiClient
import app.util.makeInvisible
import app.vpn.ui.PrefsKeys
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroFragment : BaseFragment() {

    override val logTag: String = "IntroFragment"

    /**
     * Set to true only after the servers are inserted and the preferences are written, so any
     * failure leaves the button in retry mode.
     */
    private var serversLoaded = false

    override val binding: IntroBinding
        get() = requireBinding() as IntroBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.agreeLabel.setOnClickListener {
            openPrivacyPolicy()
        }
        binding.termsLayout.setOnClickListener {
            openTermsOfService()
        }
        binding.continueToApp.setOnClickListener {
            // After a failed load the same button reads "retry", so this branch is the retry path.
            if (!serversLoaded) {
                loadServers()
            } else {
                activity?.onBackPressed()
            }
        }
        // The first attempt starts as soon as the view exists, without waiting for a tap.
        loadServers()
    }

    override fun getContentLayoutId() = NO_LAYOUT

    override fun createViewBinding() =
        IntroBinding.inflate(requireActivity().layoutInflater)

    // First-time load of the server list from the API into the app's DB
    private fun loadServers() {
        binding.loading?.visibility = View.VISIBLE
        binding.status?.text = getString(R.string.first_time_load)
        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val apiClient =
                    ApiClient.factory[requireContext()]
                val serverResp = apiClient.getServers()
                val servers = serverResp.body()
                // An unsuccessful response and a null body are both routed to the catch through
                // the throw below.
                if (serverResp.isSuccessful && servers != null) {
                    val db = AppDB.getInstance(requireContext()).serverDao()
                    db.insertAll(servers)
                    // The API's settings say whether this client may connect (stored as ServerRefresher does)
                    val setting = apiClient.getRequestIp().body()
                    // Reset intro pref key to false
                    PrefsKeys.getPrefs().edit {
                        putBoolean(PrefsKeys.introShownKey, false)
                        // When the settings body is null, the connect-allowed key keeps whatever
                        // value it had before.
                        setting?.let { putBoolean(PrefsKeys.connectAllowedKey, it.isConnectAllowed) }
                    }

                    serversLoaded = true
                    // Switch to Main dispatcher for UI updates
                    withContext(Dispatchers.Main) {
                        // Stop loading animation
                        binding.loading?.visibility = View.INVISIBLE
                        binding.status?.visibility = View.INVISIBLE

                        binding.continueToApp.apply {
                            isEnabled = true
                            text = getString(R.string.continue_to_app)
                            requestFocus()
                        }
                    }
                } else {
                    throw Exception("Error while loading servers list")
                }
            } catch (ex: Exception) {
                // A retry after a failure here runs the whole sequence again, insertAll included,
                // even when the servers were already stored.
                withContext(Dispatchers.Main) {
                    binding.loading?.makeInvisible()
                    binding.continueToApp.apply {
                        isEnabled = true
                        text = getString(R.string.retry)
                        requestFocus()
                    }
                    binding.status?.text = getString(R.string.load_servers_error)
                }
            }
        }
    }

    companion object {
        /**
         * Returned as the content layout id, while the view itself is inflated by
         * createViewBinding.
         */
        const val NO_LAYOUT = 0
    }
}
