/*
 * Wraps the loaders in a TrackAwareCompositeLoader, casting the array to non-null elements without
 * checking them.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.source.SequenceableLoader

@Suppress("UNCHECKED_CAST")
internal fun createTrackAwareCompositeLoader(loaders: Array<out SequenceableLoader?>) = TrackAwareCompositeLoader(
    loaders as Array<out SequenceableLoader>
)
