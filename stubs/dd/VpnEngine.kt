// Stand-in for the OpenVPN engine itself (the engine library, not served here; a tunnel needs a device
// this host lacks). Starting a stored profile reports connecting, then connected, through NetworkState;
// a profile that needs credentials it lacks first asks for them. Stopping reports disconnected. No
// tunnel is opened and no bytes flow, so the byte counts start from zero on connect.
package dd

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import status.ConnectionStatus
import status.NetworkState
import status.VpnCallbacks

object VpnEngine {
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var current: j_2? = null

    /**
     * Starts the profile stored under profileName; throws when none is stored.
     */
    fun start(context: Context, profileName: String, passwordListener: VpnCallbacks.PasswordListener) {
        val profile = h_2.a(context).get(profileName)
            ?: throw IllegalArgumentException("No stored profile $profileName")
        current = profile
        if (profile.x == j_2.AUTH_USER_PASS && profile.password.isEmpty()) {
            NetworkState.updateStateString(
                "USER_VPN_PASSWORD", "", R.string.state_user_vpn_password,
                ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
            )
            passwordListener.requestPassword(profile) { username, password ->
                profile.username = username
                profile.password = password
                if (current === profile) connect(profile)
            }
            return
        }
        connect(profile)
    }

    private fun connect(profile: j_2) {
        NetworkState.updateStateString("CONNECTING", "", R.string.state_connecting, ConnectionStatus.LEVEL_CONNECTING)
        handler.post {
            if (current === profile) {
                NetworkState.updateStateString("CONNECTED", "", R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED)
                NetworkState.updateByteCount(0L, 0L)
            }
        }
    }

    fun stop() {
        current = null
        NetworkState.updateStateString("NOPROCESS", "", R.string.state_disconnected, ConnectionStatus.LEVEL_DISCONNECTED)
    }
}
