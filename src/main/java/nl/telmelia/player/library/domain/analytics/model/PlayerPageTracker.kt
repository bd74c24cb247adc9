package nl.telmelia.player.library.domain.analytics.model

/**
 * Sending events expects initializeTracker with a stream configuration first; isTrackerInitialized
 * reports whether that happened.
 */
interface PlayerPageTracker {
    /**
     * Initializes a stream tracker with the given configuration.
     */
    fun initializeTracker(configuration: StreamConfiguration)

    /**
     * Resets a stream tracker.
     */
    fun resetStreamTracker()

    /**
     * Logs given [AnalyticsEvent].
     */
    fun logEvent(event: AnalyticsEvent)

    /**
     * Returns whether the stream tracker has been initialized.
     */
    fun isTrackerInitialized(): Boolean
}
