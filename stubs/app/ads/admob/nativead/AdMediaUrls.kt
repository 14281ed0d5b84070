// Stand-in for the GreedyGame ads SDK's media urls of the current native ad, which no registry
// here serves. No ad is served here, so there are none.
package app.ads.admob.nativead

internal object AdMediaUrls {
    fun iconUrl(): String? = null

    fun bigImageUrl(): String? = null
}
