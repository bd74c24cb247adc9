package com.bitmovin.player.api.buffer

/**
 * Buffer configuration: the buffer for audio and video, and the seconds of media needed to start
 * and to restart after a stall.
 */
data class BufferConfig @JvmOverloads constructor(
    var audioAndVideo: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    var startupThreshold: Double = 2.5,
    var restartThreshold: Double = 5.0,
)
