// Stand-in for the GreedyGame ads SDK's Logger, which no registry here serves: logs through
// android.util.Log.
package app.commons.log

import android.util.Log

object Logger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
