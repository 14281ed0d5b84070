// Stand-in for the GreedyGame ads SDK's AdType, which no registry here serves: the kinds of ad
// unit the controller treats apart.
package app.adunit.model

enum class AdType {
    INTERSTITIAL,
    APP_OPEN
}
