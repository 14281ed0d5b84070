// Stand-in for the GreedyGame ads SDK's ad cache, which no registry here serves. It keeps each
// unit's queue of fetched ads, its listener, its active ad and the partners' mediation bases.
// There is no GreedyGame server here, so a request for a new ad reports that none could be had.
package app.cache

import app.adunit.listener.AdLifecycleListener
import app.adunit.model.AdContainer
import app.commons.log.Logger
import app.mediation.MediationBase
import com.greedygame.core.AppConfig
import com.greedygame.core.adview.modals.AdInfo
import com.greedygame.core.adview.modals.UnitConfig
import java.lang.ref.WeakReference
import java.util.ArrayDeque

class AdCache {
    val adQueues = HashMap<String, ArrayDeque<AdContainer>>()
    val listeners = HashMap<String, WeakReference<AdLifecycleListener>>()
    val activeAds = HashMap<String, AdContainer>()
    val mediationBases = HashMap<String, MediationBase>()

    fun requestAd(
        previousAd: AdContainer?,
        appConfig: AppConfig,
        unitConfig: UnitConfig,
        listener: AdLifecycleListener,
        isManualRefresh: Boolean
    ) {
        Logger.d("AdProvider", "No GreedyGame server here: no ad for ${unitConfig.unitId}")
        listener.onAdRequestFailed(AdInfo.NO_FILL)
    }

    // The ad becomes the unit's active ad and goes to the unit's listener, if that is still alive.
    fun deliverAd(adContainer: AdContainer, unitId: String) {
        activeAds[unitId] = adContainer
        listeners[unitId]?.get()?.onAdContainerReady(adContainer)
    }

    companion object {
        // One cache for the whole app.
        val instance: AdCache? = AdCache()
    }
}
