// Stand-in for the GreedyGame ads SDK's AdEvent, which no registry here serves: what an ad unit
// tells its observers about its ad.
package app.adunit.model

enum class AdEvent {
    CLICKED,
    IMPRESSION,
    OPENED,
    CLOSED,
    LEFT_APPLICATION
}
