// Stand-in for Google Mobile Ads' UnifiedNativeAdView, which no registry here serves: the
// FrameLayout that holds a native ad's asset views. With no ad network, registering an ad does
// nothing.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class UnifiedNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var imageView: View? = null
    var callToActionView: View? = null
    var advertiserView: View? = null
    var bodyView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
    }
}
