// Stand-in for the GreedyGame ads SDK's AdInteractionListener, which no registry here serves:
// where an ad container sends its events.
package app.adunit.listener

interface AdInteractionListener {
    fun onAdLocked()

    fun onAdUnlocked()
}
