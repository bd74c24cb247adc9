package com.bitmovin.player.core.metadata2

import com.google.android.exoplayer2.metadata.Metadata

/**
 * Receives metadata decoded from the stream.
 */
interface MetadataListener {
    /**
     * Receives decoded metadata together with its start time and, if known,
     * the index of the window it belongs to.
     */
    fun onSourceMetadata(metadata: Metadata, startTime: Double, windowIndex: Int?)
}
