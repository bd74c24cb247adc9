/*
 * Handles track changes for one source period by running the custom track selector against the
 * player's renderer capabilities, then publishing the results to the source store. Video qualities
 * come from the first video selection. Audio comes from all track groups, with the period's
 * current default audio track id passed along. Subtitles are split into side-loaded and manifest
 * lists. The three emit steps run in a fixed order on the same selection result, and each one
 * dispatches on its own.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.audio2.AudioQualityMapper
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.mediasource.AudioTrackId
import com.bitmovin.player.core.quality.VideoQualityMapper
import com.bitmovin.player.core.state.SourceOperation.SetSideLoadedSubtitleTracks
import com.bitmovin.player.core.state.SourceOperation.UpdateAvailableAudio
import com.bitmovin.player.core.state.SourceOperation.UpdateAvailableVideoQualities
import com.bitmovin.player.core.state.SourceOperation.UpdateManifestSubtitleTracks
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.subtitle2.TrackGroupTranslator
import com.bitmovin.player.core.trackselection.CustomTrackSelector
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectorResult

internal class TrackSelectionHandler(
    private val sourceId: String,
    private val sourceStore: SourceStateHolder,
    private val videoQualityTranslator: VideoQualityMapper,
    private val subtitleTrackTranslator: TrackGroupTranslator,
    private val audioTrackTranslator: AudioQualityMapper,
    private val trackSelector: CustomTrackSelector,
    private val exoPlayer: ExoPlayerWrapper,
) : TrackChangeListener2 {
    override fun onTracksChanged(
        periodId: AudioTrackId,
        trackGroupArray: TrackGroupArray,
        timeline: Timeline,
    ) {
        // The MediaPeriodId is built from periodId.playlistId.uid alone, so no window sequence
        // number or ad indices are given to the selector.
        val trackSelectionResult = trackSelector.selectTracks(
            exoPlayer.rendererCapabilities,
            trackGroupArray,
            MediaSource.MediaPeriodId(periodId.playlistId.uid),
            timeline,
        )

        emitVideoQualities(periodId, trackSelectionResult)
        emitAudioTracks(periodId, trackSelectionResult)
        emitSubtitleTracks(periodId, trackSelectionResult.tracks.groups)
    }

    private fun emitVideoQualities(periodId: AudioTrackId, trackSelectionResult: TrackSelectorResult) {
        // Only the first non-null video selection counts, and if there is none nothing is
        // dispatched, so the qualities already in the store stay as they are.
        val videoSelection = trackSelectionResult.selections.firstOrNull { it != null && isVideoSelection(it) }
        val videoTrackGroup = videoSelection?.trackGroup
        val mappedTrackInfo = trackSelectionResult.info

        videoTrackGroup?.let {
            // The cast requires the selector's info to be a MappedTrackInfo, and any other type
            // throws ClassCastException.
            val videoQualities = videoQualityTranslator.mapToVideoQualities(
                it,
                mappedTrackInfo as MappingTrackSelector.MappedTrackInfo,
            )
            sourceStore.dispatch(
                UpdateAvailableVideoQualities(
                    sourceId = sourceId,
                    periodId = periodId,
                    qualities = videoQualities,
                ),
            )
        }
    }

    private fun emitAudioTracks(periodId: AudioTrackId, trackSelectionResult: TrackSelectorResult) {
        // Reads the current default audio track for this period and passes it to the mapper as
        // defaultAudioTrackId. It is null when the period has no audio entry yet or no track is
        // marked default.
        val defaultAudioTrackId = sourceStore.sourceState.availableAudio.value[periodId]
            ?.keys
            ?.firstOrNull { it.isDefault }
            ?.id

        // The mapper gets every track group from the selection result, not only the selected ones.
        val indexAvailableAudioQualities = audioTrackTranslator.mapAudioQualities(
            trackSelectionResult.tracks.groups,
            trackSelectionResult.info as MappingTrackSelector.MappedTrackInfo,
            defaultAudioTrackId,
        )

        // Unlike video, this update is always dispatched, whatever the mapper returns.
        sourceStore.dispatch(
            action = UpdateAvailableAudio(
                sourceId = sourceId,
                periodId = periodId,
                tracks = indexAvailableAudioQualities,
            ),
        )
    }

    private fun emitSubtitleTracks(periodId: AudioTrackId, trackGroups: List<Tracks.Group>) {
        val subtitleTracks = subtitleTrackTranslator.translate(trackGroups)

        // Side-loaded tracks are set per source with no periodId, so each period's update
        // overwrites them, while manifest tracks below are stored per period.
        sourceStore.dispatch(
            action = SetSideLoadedSubtitleTracks(
                sourceId = sourceId,
                tracks = subtitleTracks.sideLoadedSubtitleTracks,
            ),
        )

        sourceStore.dispatch(
            action = UpdateManifestSubtitleTracks(
                sourceId = sourceId,
                periodId = periodId,
                tracks = subtitleTracks.manifestSubtitleTracks,
            ),
        )
    }
}
