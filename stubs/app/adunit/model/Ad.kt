// Stand-in for the GreedyGame ads SDK's ad, which no registry here serves: what an ad unit reads
// from and does with the ad it holds. No ad is served here, so nothing implements it.
package app.adunit.model

interface Ad {
    val sessionId: String?
    val campaignId: String?
    val partner: Partner?
    val unitMeta: UnitMeta
    val clickUrl: String?
    val isExternal: Boolean
    val impressionTrackers: List<String>?
    val refreshTime: Long?

    fun getAsset(unitId: String): Asset?

    fun onClicked()

    fun onLockedClick()

    fun reportClick(invalidClick: Boolean, loadStartTime: Long)
}
