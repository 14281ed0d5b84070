// Stand-in for the GreedyGame ads SDK's PartnerType, which no registry here serves: the ad
// networks an ad can come from; value is the name an ad's partner carries.
package app.mediation

enum class PartnerType {
    ADMOB,
    ADMOB_BANNER,
    ADMOB_INTERSTITIAL,
    FACEBOOK,
    FACEBOOK_BANNER,
    FACEBOOK_INTERSTITIAL,
    MOPUB,
    S2S_BANNER,
    S2S_INTERSTITIAL;

    val value: String
        get() = name.lowercase()
}
