package com.bitmovin.player.core.playback

/**
 * Interface for receiving lifecycle events related to a [CastSource].
 */
internal interface SourceLifecycleListener {
    /**
     * Called when the source has been unloaded.
     */
    fun onLoad()

    /**
     * Called when the source has been prepared.
     */
    fun onPrepared()

    /**
     * Called when the source has been released.
     */
    fun onReleased()
}
