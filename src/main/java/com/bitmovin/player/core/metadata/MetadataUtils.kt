package com.bitmovin.player.core.metadata

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.metadata.Metadata

/**
 * Remove the presentation time from the metadata object.
 *
 * Every metadata instance has a PTS (presentation timestamp) that determines when the samples
 * are displayed. This also affects the metadata objects given by exoplayer, so if you'd want to
 * use them as keys in a Map, they're not constant. Setting the PTS to unset enables us to use
 * constant keys in a Map.
 */
internal fun resetPresentationTime(metadata: Metadata): Metadata {
    // Returns a copy; the metadata passed in keeps its presentation time.
    return metadata.copyWithPresentationTimeUs(C.TIME_UNSET)
}
