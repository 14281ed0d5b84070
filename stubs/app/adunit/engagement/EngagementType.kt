// Stand-in for the GreedyGame ads SDK's EngagementType, which no registry here serves: how an ad
// engages the user, by its partner. In AdUnitController.showUii, URL opens the ad's click url,
// FACEBOOK, ADMOB, MOPUB and S2S_BANNER open the UII screen, and the rest have no engagement.
package app.adunit.engagement

import app.adunit.model.Partner
import app.mediation.PartnerType

enum class EngagementType(private vararg val partners: PartnerType) {
    URL,
    FACEBOOK(PartnerType.FACEBOOK),
    ADMOB(PartnerType.ADMOB),
    FACEBOOK_BANNER(PartnerType.FACEBOOK_BANNER),
    ADMOB_BANNER(PartnerType.ADMOB_BANNER),
    INTERSTITIAL(PartnerType.FACEBOOK_INTERSTITIAL, PartnerType.ADMOB_INTERSTITIAL, PartnerType.S2S_INTERSTITIAL),
    MOPUB(PartnerType.MOPUB),
    S2S_BANNER(PartnerType.S2S_BANNER);

    companion object {
        // An ad with no partner, or one not listed, is GreedyGame's own and engages by its url.
        fun from(partner: Partner?): EngagementType =
            values().firstOrNull { type -> type.partners.any { it.value == partner?.name } } ?: URL
    }
}
