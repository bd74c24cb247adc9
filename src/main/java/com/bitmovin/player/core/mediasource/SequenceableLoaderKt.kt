/*
 * Helpers that combine buffer positions over a list of SequenceableLoaders and classify a loader
 * by its primary track type.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper

/**
 * Only chunk and HLS sample-stream loaders report a primary track type; any other loader maps to
 * TRACK_TYPE_UNKNOWN.
 */
private val SequenceableLoader.sequenceableTrackType: Int
    get() = when (this) {
        is ChunkSampleStream<*> -> primaryTrackType
        is HlsSampleStreamWrapper -> primaryTrackType
        else -> C.TRACK_TYPE_UNKNOWN
    }

/**
 * Takes the latest buffer start among loaders that report one. Example: starts 2_000 and 5_000
 * with startValue Long.MIN_VALUE give 5_000. If no loader reports a start, the result stays at
 * startValue and is turned into TIME_UNSET.
 */
internal fun List<SequenceableLoader>.getMaxBufferStartPositionUs(startValue: Long): Long {
    return fold(startValue) { currentValue, loader ->
        if (loader.bufferStartPositionUs != C.TIME_UNSET) {
            currentValue.coerceAtLeast(loader.bufferStartPositionUs)
        } else {
            currentValue
        }
    }.let { result ->
        if (result == startValue) C.TIME_UNSET else result
    }
}

/**
 * The mirror of the previous helper: it takes the earliest buffered position and skips loaders at
 * end of source. An empty list, or one where every loader is at end of source, gives
 * TIME_END_OF_SOURCE.
 */
internal fun List<SequenceableLoader>.getMinBufferedPositionUs(startValue: Long): Long {
    return fold(startValue) { currentValue, loader ->
        if (loader.bufferedPositionUs != C.TIME_END_OF_SOURCE) {
            currentValue.coerceAtMost(loader.bufferedPositionUs)
        } else {
            currentValue
        }
    }.let { result ->
        if (result == startValue) C.TIME_END_OF_SOURCE else result
    }
}

internal fun SequenceableLoader.getTrackType(): Int = sequenceableTrackType
