/*
 * Holds a buffered range's start and end, either of which may be null.
 */
package com.bitmovin.player.core.buffer

internal data class BufferTimeRange(
    val start: Double?,
    val end: Double?,
)
