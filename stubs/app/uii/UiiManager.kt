// Stand-in for the GreedyGame ads SDK's UII manager, which no registry here serves: it would show
// GreedyGame's full-screen ad windows (UII) and report engagements to GreedyGame's servers. There
// are neither here, so it only logs; its receiver passes the UII screen's broadcasts on.
package app.uii

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.adunit.model.AdContainer
import app.commons.log.Logger
import app.tracking.EngagementSource
import app.tracking.EngagementTarget
import app.uii.listener.MediatedAdsEventListener
import com.greedygame.core.adview.modals.UnitConfig

class UiiManager(val context: Context) {
    var uiiReceiver: UiiEventReceiver? = null

    fun showFullScreen(launchMode: LaunchMode, unitConfig: UnitConfig) {
        Logger.d("UiiMngr", "No $launchMode UII screen here for ${unitConfig.unitId}")
    }

    fun onEngaged(adContainer: AdContainer, unitConfig: UnitConfig, source: EngagementSource, target: EngagementTarget) {
        Logger.d("UiiMngr", "Not reported (no GreedyGame server here): ${unitConfig.unitId} $source -> $target")
    }

    enum class LaunchMode {
        INTERSTITIAL,
        APP_OPEN,
        UNIT
    }

    inner class UiiEventReceiver(
        private val listener: MediatedAdsEventListener,
        private val launchMode: LaunchMode
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "uii-open" -> listener.onUiiOpenedEvent(launchMode)
                "uii-close" -> listener.onUiiClosedEvent(launchMode)
                "inter-ad-left-app" -> listener.onLeftApplicationFromUii(launchMode)
            }
        }
    }
}
