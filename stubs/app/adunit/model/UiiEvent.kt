// Stand-in for the GreedyGame ads SDK's UiiEvent, which no registry here serves: the UII screen
// opening or closing.
package app.adunit.model

enum class UiiEvent {
    OPEN,
    CLOSE
}
