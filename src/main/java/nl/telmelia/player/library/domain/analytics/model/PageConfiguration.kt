package nl.telmelia.player.library.domain.analytics.model

/**
 *  PageConfiguration
 *
 * @property pageName
 * Name of the page the events belong to.
 */
data class PageConfiguration(val pageName: String)
