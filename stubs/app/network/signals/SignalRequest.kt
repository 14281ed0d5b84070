// Stand-in for the GreedyGame ads SDK's signal requests, which no registry here serves. There is
// no GreedyGame server here, so execute() only logs the signal, and the callback for the server's
// answer is never called.
package app.network.signals

import app.commons.log.Logger
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.core.signals.ImpressionSignal
import com.greedygame.core.signals.UiiClickSignal

abstract class SignalRequest(private val signal: Any, callback: (() -> Unit)?) {
    fun execute() {
        Logger.d("SignalRequest", "Not sent (no GreedyGame server here): $signal")
    }
}

class AdInvalidSignalRequest(signal: AdInvalidSignal, callback: (() -> Unit)?) : SignalRequest(signal, callback)

class ImpressionSignalRequest(signal: ImpressionSignal, callback: (() -> Unit)?) : SignalRequest(signal, callback)

class UiiClickSignalRequest(signal: UiiClickSignal, callback: (() -> Unit)?) : SignalRequest(signal, callback)

class UiiOpenSignalRequest(signal: ImpressionSignal, callback: (() -> Unit)?) : SignalRequest(signal, callback)
