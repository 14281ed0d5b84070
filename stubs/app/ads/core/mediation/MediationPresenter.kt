// Stand-in for the GreedyGame ads SDK's MediationPresenter, which no registry here serves: what a
// partner ad's binder reaches its window through.
package app.ads.core.mediation

import android.app.Activity

interface MediationPresenter {
    fun getAdContainer(): Container

    fun close()

    // The screen the ad is shown in.
    interface Container {
        fun getActivity(): Activity
    }
}
