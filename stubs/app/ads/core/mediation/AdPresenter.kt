// Stand-in for the GreedyGame ads SDK's AdPresenter, which no registry here serves: the base of
// the partner ad binders.
package app.ads.core.mediation

abstract class AdPresenter(private val mediationPresenter: MediationPresenter, adView: AdView<*>) {

    // What the binders reach their mediation presenter through.
    protected val presenter: AdPresenter
        get() = this

    fun getMediationPresenter(): MediationPresenter = mediationPresenter

    fun bindAdView(adView: AdView<*>) {
        adView.bind(this)
    }

    abstract fun bindViews()
}
