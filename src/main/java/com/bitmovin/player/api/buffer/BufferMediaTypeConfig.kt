package com.bitmovin.player.api.buffer

/**
 * Buffer configuration of one media type: how many seconds to buffer ahead.
 */
data class BufferMediaTypeConfig @JvmOverloads constructor(var forwardDuration: Double = 50.0)
