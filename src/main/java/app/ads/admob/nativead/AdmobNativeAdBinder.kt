/*
 * Fills a full-screen activity layout with the assets of a UnifiedNativeAd and registers each
 * filled view with the UnifiedNativeAdView whose id is admob_unifiedad_root. bindViews() expects a
 * layout containing all the referenced ids to be set already; subclasses set one before calling
 * it. Each text asset is bound only when present. Icon and big image bitmaps are decoded from
 * paths resolved from AdMediaUrls through the app config's imageUriResolver, not from the ad's own
 * image objects. The ad object is handed to the root view last, after every asset view is
 * assigned.
 */
package app.ads.admob.nativead

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import app.ads.core.mediation.AdPresenter
import app.ads.core.mediation.AdView
import app.ads.core.mediation.MediationPresenter
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.R
import com.greedygame.core.mediation.GGRatingBar
import com.greedygame.core.uii.CloseImageView
import lib.common.util.PlaceholderImageProvider

internal open class AdmobNativeAdBinder(
        mediationPresenter: MediationPresenter,
        adView: AdView<*>,
        private val nativeAd: UnifiedNativeAd) : AdPresenter(mediationPresenter, adView) {

    init {
        bindAdView(adView)
    }

    /**
     * Every findViewById in bindViews() runs against this activity, which is taken from the
     * mediation presenter's ad container.
     */
    protected val activity = mediationPresenter.getAdContainer().getActivity()

    override fun bindViews() {
        // Stretches the activity window to fill the screen in both directions before the views are
        // filled.
        activity.window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val nativeAdView = activity.findViewById<UnifiedNativeAdView>(R.id.admob_unifiedad_root)

        if (nativeAd.headline != null) {
            val headline = activity.findViewById<TextView>(R.id.unifiedHeadline)
            headline.text = nativeAd.headline
            nativeAdView.headlineView = headline
        }

        if (nativeAd.icon != null) {
            val icon = activity.findViewById<ImageView>(R.id.unifiedIcon)
            val bitmapOptions = BitmapFactory.Options()
            // If GreedyGameAds.INSTANCE or any link in the chain below is null, iconPath is null
            // and the interpolated path becomes the text "null". Decoding that path gives no
            // bitmap, so the icon keeps its layout image but is still registered.
            val iconPathStr = AdMediaUrls.iconUrl() ?: ""
            val iconPath = GreedyGameAds.INSTANCE
                    ?.appConfig
                    ?.imageUriResolver
                    ?.resolve(iconPathStr)
            val iconBitmap = BitmapFactory.decodeFile("$iconPath", bitmapOptions)
            iconBitmap?.let {
                icon.setImageBitmap(it)
            }
            nativeAdView.iconView = icon
        }

        // Video content takes precedence, so at most one of the media view and the big image is
        // made visible and registered.
        if (nativeAd.mediaContent.hasVideoContent()) {
            val adMediaView = activity.findViewById<MediaView>(R.id.unifiedMediaView)
            val largeImgContainer = activity.findViewById<View>(R.id.largeImgContainer)
            largeImgContainer.visibility = View.VISIBLE
            adMediaView.visibility = View.VISIBLE
            nativeAdView.mediaView = adMediaView
        } else if (!nativeAd.images.isNullOrEmpty() && nativeAd.images[0] != null) {
            val bigImage = activity.findViewById<ImageView>(R.id.unifiedBigImage)
            val largeImgContainer = activity.findViewById<View>(R.id.largeImgContainer)
            largeImgContainer.visibility = View.VISIBLE
            bigImage.visibility = View.VISIBLE
            val bitmapOptions = BitmapFactory.Options()

            val bigImagePathStr = AdMediaUrls.bigImageUrl()
            val bigImagePath = GreedyGameAds.INSTANCE
                    ?.appConfig
                    ?.imageUriResolver
                    ?.resolve(bigImagePathStr ?: "")
            val bitmap = BitmapFactory.decodeFile("$bigImagePath", bitmapOptions)
            if (bitmap != null) {
                bigImage.setImageBitmap(bitmap)
            } else {
                // When the file cannot be decoded, a generated placeholder built from the
                // call-to-action text is shown, or from "" when there is none.
                bigImage.setImageBitmap(PlaceholderImageProvider.placeholder(
                        bigImage.context,
                        nativeAd.callToAction ?: ""))
            }
            nativeAdView.imageView = bigImage
        }

        if (nativeAd.callToAction != null) {
            val callToAction = activity.findViewById<TextView>(R.id.unifiedCta)
            callToAction.text = nativeAd.callToAction
            nativeAdView.callToActionView = callToAction
        }

        if (nativeAd.advertiser != null) {
            val advertiser = activity.findViewById<TextView>(R.id.unifiedAdvertiser)
            advertiser.text = nativeAd.advertiser
            nativeAdView.advertiserView = advertiser
        }

        if (nativeAd.body != null) {
            val description = activity.findViewById<TextView>(R.id.unifiedDescription)
            description.text = nativeAd.body
            // The body is shortened after the first layout pass, once its line count is known.
            description.viewTreeObserver.addOnGlobalLayoutListener(
                    EllipsizeListener(description))
            nativeAdView.bodyView = description
        }

        if (nativeAd.price != null) {
            val price = activity.findViewById<TextView>(R.id.unifiedPrice)
            price.text = nativeAd.price
            nativeAdView.priceView = price
        }

        if (nativeAd.starRating != null) {
            val ratingBar = activity.findViewById<GGRatingBar>(R.id.unifiedRating)
            // Converts the rating through its string form. For example, 4.5 becomes "4.5" and then
            // 4.5f. Any parse failure falls back to 0 stars.
            ratingBar.numStars = 5
            try {
                ratingBar.rating = nativeAd.starRating!!.toString().toFloat()
            } catch (ex: Exception) {
                ratingBar.rating = 0f
            }

            nativeAdView.starRatingView = ratingBar
        }

        if (nativeAd.store != null) {
            val store = activity.findViewById<TextView>(R.id.unifiedStore)
            store.text = nativeAd.store
            nativeAdView.storeView = store
        } else {
            activity.findViewById<TextView>(R.id.unifiedStore)
                    .visibility = View.GONE
        }

        val close = activity.findViewById<CloseImageView>(R.id.unifiedClose)
        // Closing the window goes through the mediation presenter, not through the activity
        // directly.
        close.setOnClickListener { presenter.getMediationPresenter().close() }

        nativeAdView.setNativeAd(nativeAd)
    }
}
