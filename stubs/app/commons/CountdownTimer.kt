// Stand-in for the GreedyGame ads SDK's CountdownTimer, which no registry here serves. It counts
// down on the main thread in steps of countDownInterval and calls onFinish when the time is up.
// cancel stops it where it is; resume goes on from there, or counts the whole time again once it
// has finished.
package app.commons

import android.os.Handler
import android.os.Looper

abstract class CountdownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var remaining = millisInFuture
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            remaining -= countDownInterval
            if (remaining > 0) {
                handler.postDelayed(this, countDownInterval)
            } else {
                running = false
                onFinish()
            }
        }
    }

    abstract fun onFinish()

    fun start() {
        cancel()
        remaining = millisInFuture
        resume()
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (running) {
            return
        }
        if (remaining <= 0) {
            remaining = millisInFuture
        }
        running = true
        handler.postDelayed(tick, countDownInterval)
    }
}
