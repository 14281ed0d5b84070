// Stand-in for the GreedyGame ads SDK's RefreshEvent, which no registry here serves: tells a
// manually refreshed unit's observers whether a refresh is ready.
package app.adunit.model

data class RefreshEvent(val isReady: Boolean)
