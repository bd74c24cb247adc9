/*
 * Pairs the video and audio buffered time ranges into one value.
 */
package com.bitmovin.player.core.buffer

internal data class BufferRanges(val video: BufferTimeRange, val audio: BufferTimeRange)
