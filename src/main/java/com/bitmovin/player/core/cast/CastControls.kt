package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlApi

/**
 * Starts and stops casting, and tells the state of the connection to a cast device.
 */
internal interface CastControls : RemoteControlApi {
    /** Whether a cast device is being connected to. */
    val isConnecting: Boolean
}
