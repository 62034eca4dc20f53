// Stand-in for the OpenVPN engine's connection levels (status.ConnectionStatus of the engine library,
// not served here). The engine stand-in reports these through NetworkState.
package status

enum class ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_AUTH_FAILED,
    LEVEL_DISCONNECTED
}
