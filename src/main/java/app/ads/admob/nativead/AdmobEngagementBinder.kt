/*
 * Inflates an engagement-window layout into the current activity and then lets the base binder
 * fill it with native ad assets. The landscape or portrait layout is chosen from the activity's
 * orientation. It must be set before super.bindViews(), which finds every view by id in this
 * content view.
 */
package app.ads.admob.nativead

import app.ads.core.mediation.AdView
import app.ads.core.mediation.MediationPresenter
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.greedygame.core.R
import lib.common.util.display.OrientationUtils

internal class AdmobEngagementBinder(
        mediationPresenter: MediationPresenter,
        adView: AdView<*>,
        ad: UnifiedNativeAd) :
        AdmobNativeAdBinder(mediationPresenter, adView, ad) {

    override fun bindViews() {

        val layout = if (OrientationUtils.isLandscape(activity)) {
            R.layout.engagement_window_landscape_admob
        } else {
            R.layout.engagement_window_gradient_wrap_admob
        }
        activity.setContentView(layout)
        super.bindViews()
    }
}
