package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/**
 * The buffer [level] and the [targetLevel] in seconds of one [media] type on one side of the
 * playhead.
 */
data class BufferLevel @JvmOverloads constructor(
    val level: Double = 0.0,
    val targetLevel: Double = 0.0,
    val media: MediaType,
    val type: BufferType,
)
