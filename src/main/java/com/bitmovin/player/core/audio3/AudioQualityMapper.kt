/*
 * Declares how one track group, together with the track selector's mapping info, is turned into
 * the list of audio qualities it offers.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal interface AudioQualityMapper {
    fun mapQualities(trackGroup: TrackGroup, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): List<AudioQuality>
}
