package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Interface for mapping raw ExoPlayer audio track information to rich AudioQuality objects
 */
internal interface AudioQualityMapper {
    /**
     * Maps raw ExoPlayer audio track groups to AudioTrack with their corresponding quality objects
     *
     * @param trackGroupInfos List of raw ExoPlayer audio track group information
     * @param mappedTrackInfo Mapped track info
     * @param defaultTrackId ID of the default track
     * @return Map of AudioTrack with lists of their corresponding AudioQuality objects
     */
    fun mapAudioQualities(
        trackGroupInfos: List<Tracks.Group>,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        defaultTrackId: String?
    ): Map<AudioTrack, List<AudioQuality>>
}
