package state

/**
 * A state of the player that the library reports: idle, stopped, its volume or playback rate, or
 * an offline error.
 */
abstract class PlayerState protected constructor(@Suppress("UNUSED_PARAMETER") marker: Any?)
