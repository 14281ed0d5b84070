// Stand-in for the GreedyGame ads SDK's tracker request, which no registry here serves: it would
// call an ad's impression tracker url. No ad is served here, so it only logs.
package app.network.tracker

import app.commons.log.Logger

class TrackerRequest(private val url: String, headers: Map<String, String>) {
    fun execute() {
        Logger.d("TrackerRequest", "Not sent (no ad network here): $url")
    }
}
