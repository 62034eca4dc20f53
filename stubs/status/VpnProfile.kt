// Stand-in for the OpenVPN engine's profile as the app's screens see it (status.VpnProfile of the
// engine library, not served here): the name shown to the user and the credentials the engine uses.
package status

open class VpnProfile {
    var profileName: String = ""
    var username: String = ""
    var password: String = ""
}
