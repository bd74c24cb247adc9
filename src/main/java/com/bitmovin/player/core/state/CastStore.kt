/*
 * Adds player-level state, held as a VolumeBufferReducer, to the generic StateStore.
 */
package com.bitmovin.player.core.state

/**
 * The store of the player's own state: its volume, buffer settings and the connection to a remote
 * (cast) device.
 */
internal interface CastStore : StateStore {
    val playerState: VolumeBufferReducer
}
