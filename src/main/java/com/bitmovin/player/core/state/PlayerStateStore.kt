/*
 * Wraps a StateStore, registers the given VolumeBufferReducer on creation, and looks it up from
 * the store on every access.
 */
package com.bitmovin.player.core.state

internal class PlayerStateStore(private val store: StateStore, playerState: VolumeBufferReducer) :
    StateStore by store,
    CastStore {
    override val playerState: VolumeBufferReducer
        get() = store.requireState(VolumeBufferReducer::class)

    init {
        addState(playerState)
    }
}
