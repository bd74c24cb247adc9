/*
 * Adds extractor flags to a FragmentedMp4Extractor by building a new extractor with its other
 * settings copied.
 */
package com.bitmovin.player.core.hls

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor

internal fun FragmentedMp4Extractor.withFlags(flags: Int): FragmentedMp4Extractor {
    return copyWithFlags(flags)
}

private fun FragmentedMp4Extractor.copyWithFlags(flags: Int): FragmentedMp4Extractor {
    // Flags are OR-ed, so existing flags are kept, never removed.
    return FragmentedMp4Extractor(
        flags or this.flags,
        timestampAdjuster,
        sideloadedTrack,
        closedCaptionFormats,
        additionalEmsgTrackOutput,
    )
}
