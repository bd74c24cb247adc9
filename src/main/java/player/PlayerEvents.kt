/*
 * Implementers expose the listener list itself as mutable, so callers add and remove listeners on
 * it directly.
 */
package player

import nl.telmelia.player.library.domain.common.model.PlayerListener

/**
 * Where the player's events go: to each of its listeners, in the order they were added.
 */
interface PlayerEvents {
    val listeners: MutableList<PlayerListener>

    /** The playback position, in seconds, that the events report. */
    fun currentPosition(): Double
}
