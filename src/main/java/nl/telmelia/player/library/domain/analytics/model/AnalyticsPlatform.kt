/*
 * toString returns the lower-case value, so APP prints as "app" and TV_APP as "tvapp".
 */
package nl.telmelia.player.library.domain.analytics.model

enum class AnalyticsPlatform(private val value: String) {
    APP("app"),
    TV_APP("tvapp");

    override fun toString() = value
}
