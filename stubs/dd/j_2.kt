// Stand-in for the OpenVPN engine's profile type (dd.j_2, minified, engine library not served here):
// the settings a profile carries, kept as the app sets them; no tunnel is built from them here.
package dd

import status.VpnProfile

class j_2 : VpnProfile() {
    /** Authentication type: AUTH_CERTIFICATES or AUTH_USER_PASS (the engine then asks for credentials). */
    var x: Int = AUTH_CERTIFICATES

    /** Inline CA certificate. */
    var E: String? = null

    /** Inline client certificate. */
    var F: String? = null

    /** Inline client key. */
    var B: String? = null

    /** Inline TLS auth key. */
    var D: String? = null

    /** The remotes, tried in order. */
    var p0: Array<a_2> = emptyArray()

    // Further engine settings the app sets; the stand-in only keeps them.
    var C: String? = null
    var b0: String? = null
    var j0: String? = null
    var P = false
    var I = false
    var S = false
    var c0 = false
    var f0 = false
    var U: String? = null
    var V: String? = null

    /** The profile's name, under which the profile manager stores it. */
    var y: String
        get() = profileName
        set(value) {
            profileName = value
        }

    /** Id of the server the profile is for. */
    var z: Int = 0

    /** Country code of that server. */
    var A: String? = null

    /** Package names of the apps that bypass the tunnel. */
    var r0: HashSet<String> = HashSet()

    /**
     * Clears the settings to a blank certificate profile.
     */
    fun b() {
        x = AUTH_CERTIFICATES
        E = null
        F = null
        B = null
        D = null
        p0 = emptyArray()
        C = null
        b0 = null
        j0 = null
        P = false
        I = false
        S = false
        c0 = false
        f0 = false
        U = null
        V = null
    }

    companion object {
        const val AUTH_CERTIFICATES = 0
        const val AUTH_USER_PASS = 3
    }
}
