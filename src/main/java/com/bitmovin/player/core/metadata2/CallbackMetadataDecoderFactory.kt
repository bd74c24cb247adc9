/*
 * Factory whose decoders are all CallbackMetadataDecoder wrappers that share one onDecoded
 * callback, while format support is answered by the wrapped factory alone.
 */
package com.bitmovin.player.core.metadata2

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.metadata.MetadataDecoder
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory
import com.google.android.exoplayer2.metadata.Metadata

internal class CallbackMetadataDecoderFactory(
    private val metadataDecoderFactory: MetadataDecoderFactory,
    private val onDecoded: ((Metadata, Double) -> Unit)?
) : MetadataDecoderFactory {
    /**
     * Each call wraps a fresh inner decoder; with a null callback the wrapper just forwards
     * decoding.
     */
    override fun createDecoder(format: Format): MetadataDecoder = CallbackMetadataDecoder(
        metadataDecoderFactory.createDecoder(format), onDecoded
    )

    override fun supportsFormat(format: Format): Boolean = metadataDecoderFactory.supportsFormat(format)
}
