/*
 * Wraps LocalBufferLevelSource. While the player's connection state is connecting or connected, it
 * reports -1.0 for both the level and the target and does not read the local ranges at all. In
 * every other state it delegates each call unchanged.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.connectionState

/**
 * Guarded [BufferLevelProvider] that returns invalid levels while a connection is being established or is present.
 */
internal class GuardedBufferLevelSource(
    private val store: SourceStateHolder,
    private val localBufferLevelProvider: LocalBufferLevelSource,
) : BufferLevelProvider {

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        val isLoadControlBlocked = isLoadControlBlocked()
        return if (isLoadControlBlocked) {
            // The caller's type and media are echoed back so that the placeholder still describes
            // the requested buffer.
            BufferLevel(
                level = -1.0,
                targetLevel = -1.0,
                media = media,
                type = type,
            )
        } else {
            localBufferLevelProvider.getLevel(type, media)
        }
    }

    /**
     * The connection state is read from the store on every call and nothing is cached, so the
     * result follows the current state.
     */
    private fun isLoadControlBlocked() = store.playerState.connectionState().value.isConnectingOrConnected()
}
