package com.bitmovin.player.core.state

/**
 * A store that holds the player-level state: volumes, buffer targets and the remote connection.
 */
internal interface CastStore : StateStore {
    val playerState: VolumeBufferReducer
}
