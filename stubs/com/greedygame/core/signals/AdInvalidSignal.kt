// Stand-in for the GreedyGame ads SDK's AdInvalidSignal, which no registry here serves: the report
// that an ad was dropped unshown.
package com.greedygame.core.signals

data class AdInvalidSignal(val sessionId: String, val adType: String, val reason: String)
