// Stand-in for the GreedyGame ads SDK's AdLifecycleListener, which no registry here serves: how
// the ad cache answers an ad unit's load.
package app.adunit.listener

import app.adunit.model.AdContainer
import com.greedygame.core.adview.modals.AdInfo

interface AdLifecycleListener {
    fun onAdContainerReady(adContainer: AdContainer)

    fun onAdRequestFailed(adRequestError: AdInfo)
}
