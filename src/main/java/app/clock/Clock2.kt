/*
 * Volatile lets a value written on one thread be seen by readers on other threads without taking
 * the lock.
 */
package app.clock

import nl.telmelia.player.library.domain.player.model.PlayerInfo
import app.tag3.TagTracker

/**
 * The player library's tag tracker and player identity, each set once at start under [lock].
 */
object Clock2 {
    @JvmField
    val lock = Any()

    @Volatile
    var npoTag: TagTracker? = null

    @Volatile
    var playerInfo: PlayerInfo? = null
}
