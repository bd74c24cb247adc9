package player

import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider

/**
 * The player of the player library; the page tracker that it reports to can be swapped while it
 * plays.
 */
interface NPOPlayer : PageTrackerProvider
