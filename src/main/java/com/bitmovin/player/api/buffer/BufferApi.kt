/*
 * Lets callers read buffer levels and set buffer targets. Targets are set per side of the playhead
 * only, with no media type, while levels are read per side and media type.
 */
package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/**
 * Reads buffer levels and sets buffer targets.
 */
interface BufferApi {
    fun getLevel(type: BufferType, media: MediaType): BufferLevel

    /**
     * Sets the target [level] in seconds for the buffer of [type].
     */
    fun setTargetLevel(type: BufferType, level: Double)
}
