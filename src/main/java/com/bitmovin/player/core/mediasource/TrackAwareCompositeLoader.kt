package com.bitmovin.player.core.mediasource

import android.util.SparseArray
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.CompositeSequenceableLoader
import com.google.android.exoplayer2.source.SequenceableLoader

/**
 * Composite loader that allows rebuffering to be disabled while still exposing
 * per-track buffer state to callers.
 */
internal class TrackAwareCompositeLoader(
    loaders: Array<out SequenceableLoader>,
) : CompositeSequenceableLoader(loaders) {
    /**
     * Several loaders may share a track type, so each type maps to a list.
     */
    private val loadersByTrackType = SparseArray<MutableList<SequenceableLoader>>()
    /**
     * When false, buffer re-evaluation is skipped entirely, so already buffered data is never
     * discarded by it.
     */
    var rebufferingAllowed = true

    init {
        indexLoadersByTrackType()
    }

    private fun indexLoadersByTrackType() {
        // A loader whose track type cannot be determined is grouped under the unknown track type.
        loaders.forEach { loader ->
            val type = loader.getTrackType()
            (loadersByTrackType.get(type) ?: mutableListOf()).apply {
                add(loader)
                loadersByTrackType.put(type, this)
            }
        }
    }

    override fun reevaluateBuffer(positionUs: Long) {
        if (rebufferingAllowed) {
            super.reevaluateBuffer(positionUs)
        }
    }

    val audioBufferedPositionUs: Long
        get() = getBufferedPositionForTrackUs(C.TRACK_TYPE_AUDIO)

    val audioBufferStartPositionUs: Long
        get() = getBufferStartPositionForTrackUs(C.TRACK_TYPE_AUDIO)

    val videoBufferedPositionUs: Long
        get() = getBufferedPositionForTrackUs(C.TRACK_TYPE_VIDEO)

    val videoBufferStartPositionUs: Long
        get() = getBufferStartPositionForTrackUs(C.TRACK_TYPE_VIDEO)

    /**
     * Gets the buffered position in microseconds for a specific track. If the track is not found, fall back to the
     * buffered position of the composite loader, which is the minimum buffered position across all tracks.
     *
     * @param trackType The track type to get the buffered position for.
     * @return The buffered position in microseconds.
     */
    fun getBufferedPositionForTrackUs(trackType: Int): Long {
        // Takes the smallest buffered position among loaders of this type; if every loader has
        // reached the end, the result is end of source.
        return (loadersByTrackType.get(trackType) ?: return bufferedPositionUs).getMinBufferedPositionUs(Long.MAX_VALUE)
    }

    /**
     * Gets the buffer start position in microseconds for a specific track. If the track is not found, fall back to the
     * buffer start position of the composite loader.
     *
     * @param trackType The track type to get the buffer start position for.
     * @return The buffer start position in microseconds.
     */
    fun getBufferStartPositionForTrackUs(trackType: Int): Long {
        // Takes the largest buffer start among loaders of this type, so the result is where all of
        // them have data; unset if none reports one.
        return (loadersByTrackType.get(trackType) ?: return bufferStartPositionUs).getMaxBufferStartPositionUs(
            Long.MIN_VALUE
        )
    }
}
