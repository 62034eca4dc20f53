// Stand-in for the OpenVPN engine's static status holder (status.NetworkState of the engine library,
// not served here): the last state and level the engine reported, its listeners, and the byte counts.
// The class object is also the lock the app holds while it touches the listener lists.
package status

import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

object NetworkState {
    interface StateListener {
        fun updateState(state: String?, message: String?, resId: Int, level: ConnectionStatus, intent: Intent?)
    }

    interface Listener {
        fun updateByteCount(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long)
    }

    val stateListeners: MutableList<StateListener> = CopyOnWriteArrayList()
    val byteCountListeners: MutableList<Listener> = CopyOnWriteArrayList()
    val trafficHistory = TrafficHistory()

    var lastLevel = ConnectionStatus.LEVEL_DISCONNECTED
        private set
    private var lastState = "NOPROCESS"
    private var lastMessage = ""
    private var lastResId = 0

    /**
     * Adds the listener and tells it the current state at once.
     */
    fun addStateListener(listener: StateListener) {
        synchronized(NetworkState::class.java) {
            if (!stateListeners.contains(listener)) stateListeners.add(listener)
        }
        listener.updateState(lastState, lastMessage, lastResId, lastLevel, null)
    }

    fun updateStateString(state: String, message: String, resId: Int, level: ConnectionStatus) {
        synchronized(NetworkState::class.java) {
            lastState = state
            lastMessage = message
            lastResId = resId
            lastLevel = level
        }
        for (listener in stateListeners) listener.updateState(state, message, resId, level, null)
    }

    /**
     * Records the engine's byte counts (totals of this connection) and hands them to the listeners.
     */
    fun updateByteCount(bytesIn: Long, bytesOut: Long) {
        val diff = synchronized(NetworkState::class.java) { trafficHistory.add(bytesIn, bytesOut) }
        for (listener in byteCountListeners) {
            listener.updateByteCount(
                bytesIn, bytesOut,
                diff.current.bytesIn - diff.previous.bytesIn,
                diff.current.bytesOut - diff.previous.bytesOut
            )
        }
    }

    /**
     * True while the engine is connecting or connected.
     */
    fun isVPNActive(): Boolean =
        lastLevel == ConnectionStatus.LEVEL_CONNECTING || lastLevel == ConnectionStatus.LEVEL_CONNECTED

    fun isConnected(): Boolean = lastLevel == ConnectionStatus.LEVEL_CONNECTED
}
