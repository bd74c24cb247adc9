package nl.telmelia.player.library.domain.analytics.model

/**
 *  Configuration of the analytics tracking.
 *
 * @property withDebug
 * Whether analytics runs in debug mode; defaults to false.
 */
data class AnalyticsConfiguration(
    val brand: String,
    val brandId: Int,
    val platformVersion: String,
    val platform: AnalyticsPlatform,
    val withDebug: Boolean = false,
    val environment: AnalyticsEnvironment? = null
)
