package com.bitmovin.player.api.casting

/**
 * Controls casting to a remote device.
 */
interface RemoteControlApi {
    /** Whether a cast device is available. */
    val isCastAvailable: Boolean

    /** Whether the player is casting. */
    val isCasting: Boolean

    /** Starts casting the current source. */
    fun castVideo()

    /** Stops casting. */
    fun castStop()
}
