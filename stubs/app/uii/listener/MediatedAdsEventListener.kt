// Stand-in for the GreedyGame ads SDK's MediatedAdsEventListener, which no registry here serves:
// the UII screen's events for an ad unit.
package app.uii.listener

import app.uii.UiiManager.LaunchMode

interface MediatedAdsEventListener {
    fun onUiiOpened(launchMode: LaunchMode)

    fun onUiiOpenedEvent(launchMode: LaunchMode)

    fun onUiiClosed(launchMode: LaunchMode)

    fun onUiiClosedEvent(launchMode: LaunchMode)

    fun onLeftApplicationFromUii(launchMode: LaunchMode)
}
