package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown on the main thread: onTick with the time left every interval, then onFinish. Unlike
 * android.os.CountDownTimer its length is given at start, and a running countdown can be extended.
 */
abstract class BaseCountDownTimer {
    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var finishAt = 0L

    @Volatile
    private var interval = 1000L

    private val step = object : Runnable {
        override fun run() {
            val left = finishAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                onFinish()
            } else {
                onTick(left)
                handler.postDelayed(this, minOf(interval, left))
            }
        }
    }

    /**
     * Starts (or restarts) the countdown; the first tick comes at once.
     */
    fun start(millisInFuture: Long, countDownInterval: Long = 1000L) {
        handler.removeCallbacks(step)
        interval = countDownInterval
        finishAt = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(step)
    }

    /**
     * Moves the end of a running countdown later by millis.
     */
    fun extend(millis: Long) {
        finishAt += millis
    }

    fun cancel() {
        handler.removeCallbacks(step)
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()
}
