// Stand-in for the GreedyGame ads SDK's AdContainer, which no registry here serves: a fetched ad
// with its fetch time, time to live in milliseconds, and the state its unit keeps on it.
package app.adunit.model

import app.adunit.listener.AdInteractionListener
import java.util.concurrent.atomic.AtomicBoolean

class AdContainer(val current: Ad, val fetchTime: Long, val ttl: Long, val isClickable: Boolean) {
    var isValid = true
    val isLocked = AtomicBoolean(false)
    var adEventHandler: AdInteractionListener? = null
    var isImpressionGiven = false
    var isPartnerImpressionGiven = false
}
