// Stand-in for the GreedyGame ads SDK's UiiClickSignal, which no registry here serves: the report
// of a click in the UII screen.
package com.greedygame.core.signals

data class UiiClickSignal(val id: String, val sessionId: String, val adType: String)
