// Stand-in for the OpenVPN engine library's connection status (dd.b_2, minified, not served here), as
// ServerStatusFormatter reads it by ordinal: 0 preparing, 1 connected, 6 disconnected, the others are
// steps of connecting.
package dd

enum class b_2 {
    PREPARING,
    CONNECTED,
    CONNECTING,
    WAITING_FOR_USER_INPUT,
    AUTHENTICATING,
    RECONNECTING,
    DISCONNECTED
}
