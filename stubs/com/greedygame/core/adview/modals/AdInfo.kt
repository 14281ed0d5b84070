// Stand-in for the GreedyGame ads SDK's AdInfo, which no registry here serves: why an ad unit got
// no ad.
package com.greedygame.core.adview.modals

enum class AdInfo {
    EMPTY_UNIT_ID,
    NO_INTERNET,
    // No ad could be had (there are no GreedyGame servers here).
    NO_FILL
}
