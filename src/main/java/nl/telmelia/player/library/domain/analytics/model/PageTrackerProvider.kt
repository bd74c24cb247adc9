package nl.telmelia.player.library.domain.analytics.model

/**
 * Exposes one page tracker through which all player events of a page are sent.
 */
interface PageTrackerProvider {
    /**
     * Component used to send events to analytics
     */
    val pageTracker: PlayerPageTracker
}
