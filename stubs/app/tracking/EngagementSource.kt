// Stand-in for the GreedyGame ads SDK's EngagementSource, which no registry here serves: where an
// engagement started.
package app.tracking

enum class EngagementSource {
    UNIT
}
