// Stand-in for the GreedyGame ads SDK's ad refresh timer, which no registry here serves: when its
// time is up, the unit refreshes its ad.
package app.adunit

import app.commons.CountdownTimer

internal class AdRefreshTimer(
    private val controller: AdUnitController,
    millisInFuture: Long,
    countDownInterval: Long
) : CountdownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        controller.refreshAd()
    }
}
