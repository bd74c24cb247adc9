package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.state.PlayerCommand
import com.bitmovin.player.core.state.connectionState

/**
 * [BufferApi] backed by a [CastStore].
 *
 * Buffer levels are always reported as zero. Target levels are forwarded to the store unless a connection is being
 * established or is present.
 */
internal class StoreBufferApi(private val store: CastStore) : BufferApi {

    /**
     * Zero is reported for both level and target regardless of type or media.
     */
    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return BufferLevel(
            level = 0.0,
            targetLevel = 0.0,
            media = media,
            type = type,
        )
    }

    override fun setTargetLevel(type: BufferType, level: Double) {
        // Target changes made while connecting or connected are dropped silently, not queued.
        if (isLoadControlBlocked()) return

        // Exhaustive over BufferType, so a new type fails compilation here.
        when (type) {
            BufferType.ForwardDuration -> store.dispatch(PlayerCommand.SetForwardTargetBufferLevel(level))
            BufferType.BackwardDuration -> store.dispatch(PlayerCommand.SetBackwardTargetBufferLevel(level))
        }
    }

    private fun isLoadControlBlocked() = store.playerState.connectionState().value.isConnectingOrConnected()
}
