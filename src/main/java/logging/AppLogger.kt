package logging

import android.util.Log

/**
 * The app's log, written under one tag.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /**
     * For Java callers: AppLogger.instance.log(...).
     */
    @JvmField
    val instance = this

    val tree: AppLogger
        get() = this

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
