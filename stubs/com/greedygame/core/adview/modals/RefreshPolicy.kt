// Stand-in for the GreedyGame ads SDK's RefreshPolicy, which no registry here serves: AUTO loads
// the next ad at once, MANUAL only tells the observers.
package com.greedygame.core.adview.modals

enum class RefreshPolicy {
    AUTO,
    MANUAL
}
