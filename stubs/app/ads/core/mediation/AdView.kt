// Stand-in for the GreedyGame ads SDK's AdView, which no registry here serves: the view side of a
// partner ad of type T. The presenter binds itself to it; the view has it bind its views when it
// is shown. No ad is served here, so nothing implements it.
package app.ads.core.mediation

interface AdView<T> {
    fun bind(presenter: AdPresenter)
}
