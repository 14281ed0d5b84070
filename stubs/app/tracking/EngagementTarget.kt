// Stand-in for the GreedyGame ads SDK's EngagementTarget, which no registry here serves: where an
// engagement led, the UII screen or a url outside it.
package app.tracking

enum class EngagementTarget {
    UII,
    EXTERNAL
}
