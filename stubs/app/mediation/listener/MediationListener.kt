// Stand-in for the GreedyGame ads SDK's MediationListener, which no registry here serves: how a
// partner network tells the unit about its ad.
package app.mediation.listener

interface MediationListener {
    fun onAdClicked()

    fun onLeftApplication()

    fun onPartnerImpression()
}
