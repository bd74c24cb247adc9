/*
 * Wraps another metadata decoder so that each successful decode also passes the decoded metadata
 * and its buffer time, in seconds, to an optional callback.
 */
package com.bitmovin.player.core.metadata2

import com.bitmovin.player.core.media2.MediaUtils
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataDecoder
import com.google.android.exoplayer2.metadata.MetadataInputBuffer

internal class CallbackMetadataDecoder(
    private val metadataDecoder: MetadataDecoder,
    private var onDecoded: ((Metadata, Double) -> Unit)?,
) : MetadataDecoder {
    /**
     * Returns the wrapped decoder's result unchanged, and the callback gets that same instance; a
     * null result skips the callback.
     */
    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? =
        metadataDecoder.decode(inputBuffer)?.also {
            // Buffer timestamps carry a fixed offset in microseconds that is removed before converting
            onDecoded?.invoke(it, MediaUtils.microsToSeconds(inputBuffer.timeUs.minus(1_000_000_000_000L)))
        }
}
