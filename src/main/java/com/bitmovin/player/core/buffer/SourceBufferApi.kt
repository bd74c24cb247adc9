package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.playback.SourceProvider

/**
 * [BufferApi] implementation for sources. Buffer levels are read from the active source, target levels are set
 * through the given limited [BufferApi].
 */
internal class SourceBufferApi(
    private val sourceProvider: SourceProvider,
    private val limitedBufferApi: BufferApi,
) : BufferApi {
    /**
     * Always reads from the currently active source, not from a fixed one.
     */
    override fun getLevel(type: BufferType, media: MediaType) =
        sourceProvider.activeSource().getBufferLevel(type, media)

    /**
     * Target levels bypass the active source and go straight to the limited API.
     */
    override fun setTargetLevel(type: BufferType, level: Double) = limitedBufferApi.setTargetLevel(type, level)
}
