/*
 * Defines how ExoPlayer track groups are translated into subtitle track lists.
 */
package com.bitmovin.player.core.subtitle2

import com.google.android.exoplayer2.Tracks

internal interface TrackGroupTranslator {
    fun translate(
        trackGroupInfos: List<Tracks.Group>,
    ): TranslatedSubtitleTracks
}
