// Stand-in for the OpenVPN engine's callback interfaces (status.VpnCallbacks of the engine library,
// not served here): the credentials request and the countdown of the connection's time.
package status

import model.Countdown

object VpnCallbacks {
    /**
     * Asked by the engine when a profile needs a user name and password it does not have.
     */
    interface PasswordListener {
        fun requestPassword(profile: VpnProfile, callback: PasswordCallback)
    }

    /**
     * Answers a credentials request; the engine then goes on connecting with them.
     */
    fun interface PasswordCallback {
        fun onCredentials(username: String, password: String)
    }

    /**
     * Receives the time left of the connection.
     */
    interface TimerListener {
        fun onTimeTick(countdown: Countdown)
    }
}
