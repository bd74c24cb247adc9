/*
 * Holds the player analytics configuration as plain values; as a data class, two settings are
 * equal when all five fields match.
 */
package app.analytics

/** How failed analytics sends are retried. */
enum class RetryPolicy {
    NO_RETRY,
    SHORT_TERM,
    LONG_TERM,
}

/** The player analytics settings: licence key, ad and device tracking, retries and the collector address. */
data class AnalyticsSettings(
    val licenseKey: String,
    val adTrackingDisabled: Boolean,
    val randomizeUserId: Boolean,
    val retryPolicy: RetryPolicy,
    val backendUrl: String,
)
