// Stand-in for the GreedyGame ads SDK's MediationBase, which no registry here serves: a partner
// network's hold on the ad it served, released with destroy().
package app.mediation

interface MediationBase {
    fun destroy()
}
