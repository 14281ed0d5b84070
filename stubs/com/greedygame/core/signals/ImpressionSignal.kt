// Stand-in for the GreedyGame ads SDK's ImpressionSignal, which no registry here serves: the
// report of an impression (or of the UII screen opening).
package com.greedygame.core.signals

import com.greedygame.core.adview.modals.Measurements

data class ImpressionSignal(
    val id: String = "impression",
    val sessionId: String,
    val adType: String,
    val measurement: Measurements? = null,
    val partnerName: String? = null
)
