/*
 * Keeps the state of one source as separate ReadableState values, each exposed as a property, and
 * changes them only by reducing SourceOperation actions. Each branch of the reducer writes exactly
 * one state. Set actions replace the whole value. Update actions on period-keyed states merge one
 * period's entry into the existing map. DenylistSubtitleTrack adds to a set. The sourceId is
 * handed to the base class, and the actions it reduces are typed as SourceOperation.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.audio.AudioSelection
import com.bitmovin.player.core.audio3.AudioQualityProvider
import com.bitmovin.player.core.buffer.BufferTimeRange
import com.bitmovin.player.core.livedge.WindowInformation
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.quality.VideoQualityProvider

/**
 * Every parameter defaults to a new StateHolder holding an empty or unset value: Unloaded, null,
 * empty collections, or an AUTO quality. Any state passed in is held as given rather than
 * replaced, so a caller can preset it.
 */
internal class SourceStore(
    sourceId: String,
    loadingState: ReadableState<LoadingState> = StateHolder(LoadingState.Unloaded),
    windowInformation: ReadableState<WindowInformation?> = StateHolder(null),
    remoteDuration: ReadableState<Double?> = StateHolder(null),
    activePeriodId: ReadableState<SourceStateId?> = StateHolder(null),
    availableVideoQualities: ReadableState<WindowedState<List<VideoQuality>>> = StateHolder(emptyMap()),
    sideLoadedSubtitleTracks: ReadableState<List<SubtitleTrack>> = StateHolder(emptyList()),
    manifestSubtitleTracks: ReadableState<WindowedState<List<SubtitleTrack>>> = StateHolder(emptyMap()),
    denylistedSubtitleTracks: ReadableState<Set<SubtitleTrack>> = StateHolder(emptySet()),
    remoteSubtitleTracks: ReadableState<List<SubtitleTrack>> = StateHolder(emptyList()),
    availableAudio: ReadableState<WindowedState<Map<AudioTrack, List<AudioQuality>>>> = StateHolder(emptyMap()),
    remoteAudioTracks: ReadableState<List<AudioTrack>> = StateHolder(emptyList()),
    preferredAudioTrack: ReadableState<AudioTrack?> = StateHolder(null),
    preferredAudioQuality: ReadableState<AudioQuality> = StateHolder(AudioQualityProvider.AUTO),
    selectedAudio: ReadableState<WindowedState<AudioSelection?>> = StateHolder(emptyMap()),
    remoteSelectedAudioTrack: ReadableState<AudioTrack?> = StateHolder(null),
    selectedSubtitleTrack: ReadableState<SubtitleTrack?> = StateHolder(null),
    remoteSelectedSubtitleTrack: ReadableState<SubtitleTrack?> = StateHolder(null),
    videoDownloadQuality: ReadableState<VideoQuality?> = StateHolder(null),
    audioDownloadQuality: ReadableState<AudioQuality?> = StateHolder(null),
    bufferedVideoRange: ReadableState<BufferTimeRange> = StateHolder(BufferTimeRange(null, null)),
    bufferedAudioRange: ReadableState<BufferTimeRange> = StateHolder(BufferTimeRange(null, null)),
    selectedVideoQuality: ReadableState<VideoQuality> = StateHolder(VideoQualityProvider.AUTO_QUALITY),
) : QueryHolder<SourceOperation>(sourceId) {

    // Passing loadingState by name makes this call resolve to the primary constructor rather than
    // back to this one. Every other state takes its default.
    constructor(sourceId: String) : this(sourceId, loadingState = StateHolder(LoadingState.Unloaded))

    // The constructor parameters are not properties, so each is re-declared here. The type is
    // ReadableState, and within the shown code only reduce writes these states, through asMutable.
    val loadingState: ReadableState<LoadingState> = loadingState
    val windowInformation: ReadableState<WindowInformation?> = windowInformation
    val remoteDuration: ReadableState<Double?> = remoteDuration
    val activePeriodId: ReadableState<SourceStateId?> = activePeriodId
    val availableVideoQualities: ReadableState<WindowedState<List<VideoQuality>>> = availableVideoQualities
    val sideLoadedSubtitleTracks: ReadableState<List<SubtitleTrack>> = sideLoadedSubtitleTracks
    val manifestSubtitleTracks: ReadableState<WindowedState<List<SubtitleTrack>>> = manifestSubtitleTracks
    val denylistedSubtitleTracks: ReadableState<Set<SubtitleTrack>> = denylistedSubtitleTracks
    val remoteSubtitleTracks: ReadableState<List<SubtitleTrack>> = remoteSubtitleTracks
    val availableAudio: ReadableState<WindowedState<Map<AudioTrack, List<AudioQuality>>>> = availableAudio
    val remoteAudioTracks: ReadableState<List<AudioTrack>> = remoteAudioTracks
    val preferredAudioTrack: ReadableState<AudioTrack?> = preferredAudioTrack
    val preferredAudioQuality: ReadableState<AudioQuality> = preferredAudioQuality
    val selectedAudio: ReadableState<WindowedState<AudioSelection?>> = selectedAudio
    val remoteSelectedAudioTrack: ReadableState<AudioTrack?> = remoteSelectedAudioTrack
    val selectedSubtitleTrack: ReadableState<SubtitleTrack?> = selectedSubtitleTrack
    val remoteSelectedSubtitleTrack: ReadableState<SubtitleTrack?> = remoteSelectedSubtitleTrack
    val videoDownloadQuality: ReadableState<VideoQuality?> = videoDownloadQuality
    val audioDownloadQuality: ReadableState<AudioQuality?> = audioDownloadQuality
    val bufferedVideoRange: ReadableState<BufferTimeRange> = bufferedVideoRange
    val bufferedAudioRange: ReadableState<BufferTimeRange> = bufferedAudioRange
    val selectedVideoQuality: ReadableState<VideoQuality> = selectedVideoQuality

    // Applies the operation to the one state it targets.
    override fun reduce(action: SourceOperation) = when (action) {
        is SourceOperation.SetLoadingState -> loadingState.asMutable().update { action.loadingState }
        is SourceOperation.SetWindowInformation -> windowInformation.asMutable().update { action.windowInformation }
        is SourceOperation.SetRemoteDuration -> remoteDuration.asMutable().update { action.duration }
        is SourceOperation.UpdateAvailableVideoQualities -> availableVideoQualities.asMutable().update {
            // `it` is the current map keyed by period id, and adding a pair builds a new map that
            // replaces only that period's entry. For example, {p1: [a]} with (p2, [b]) gives {p1:
            // [a], p2: [b]}, and a later (p1, [c]) gives {p1: [c], p2: [b]}. No branch of reduce
            // removes a period.
            it + (action.periodId to action.qualities)
        }
        is SourceOperation.SetSideLoadedSubtitleTracks -> sideLoadedSubtitleTracks.asMutable().update { action.tracks }
        is SourceOperation.UpdateManifestSubtitleTracks -> manifestSubtitleTracks.asMutable().update {
            // This follows the same per-period merge as the video qualities. Only the manifest
            // tracks are kept per period; the side-loaded, remote and denylisted tracks are single
            // values for the whole source.
            it + (action.periodId to action.tracks)
        }
        is SourceOperation.DenylistSubtitleTrack -> denylistedSubtitleTracks.asMutable().update {
            // Adding to a set ignores a track that is already denylisted. No branch of reduce
            // takes a track out of the set again.
            it + action.subtitleTrack
        }
        is SourceOperation.SetRemoteSubtitleTracks -> remoteSubtitleTracks.asMutable().update { action.tracks }
        is SourceOperation.UpdateAvailableAudio -> availableAudio.asMutable().update {
            // Each period maps to its audio tracks, each with its own list of qualities. A new
            // entry for a period replaces that period's whole map rather than merging individual
            // tracks.
            it + (action.periodId to action.tracks)
        }
        is SourceOperation.SetRemoteAudioTracks -> remoteAudioTracks.asMutable().update { action.tracks }
        is SourceOperation.SetPreferredAudioQuality -> preferredAudioQuality.asMutable().update { action.quality }
        is SourceOperation.SetPreferredAudioTrack -> preferredAudioTrack.asMutable().update { action.track }
        is SourceOperation.UpdateSelectedAudio -> selectedAudio.asMutable().update {
            // A null track stores null for the period instead of dropping the key, so the period
            // stays present with no selection. In that case the quality and the auto flag are
            // discarded. Otherwise the three values are bundled into one AudioSelection.
            it + (action.periodId to action.track?.let { track ->
                AudioSelection(track, action.quality, action.isQualityAutoSelected)
            })
        }
        is SourceOperation.SetRemoteSelectedAudioTrack -> remoteSelectedAudioTrack.asMutable().update {
            // This replaces the value outright. It is kept apart from the per-period selectedAudio
            // map and is not derived from it.
            action.track
        }
        is SourceOperation.SetSelectedSubtitleTrack -> selectedSubtitleTrack.asMutable().update {
            // A null track is stored as is, leaving the source with no selected subtitle track.
            action.subtitleTrack
        }
        is SourceOperation.SetRemoteSelectedSubtitleTrack -> remoteSelectedSubtitleTrack.asMutable().update {
            action.subtitleTrack
        }
        is SourceOperation.SetActivePeriodId -> activePeriodId.asMutable().update { action.periodUid }
        is SourceOperation.SetVideoDownloadQuality -> videoDownloadQuality.asMutable().update {
            // The download quality is a single value for the whole source, not keyed by period.
            // Null is stored as given.
            action.downloadQuality
        }
        is SourceOperation.SetAudioDownloadQuality -> audioDownloadQuality.asMutable().update {
            action.downloadQuality
        }
        is SourceOperation.SetBufferedVideoRange -> bufferedVideoRange.asMutable().update {
            // The whole range is replaced. Both bounds start as null in the default
            // BufferTimeRange, so readers must handle an unset start and end.
            action.bufferedRange
        }
        is SourceOperation.SetBufferedAudioRange -> bufferedAudioRange.asMutable().update {
            action.bufferedRange
        }
        is SourceOperation.SetSelectedVideoQuality -> selectedVideoQuality.asMutable().update {
            // Unlike the nullable download qualities, this state is non-null and starts at
            // AUTO_QUALITY. Each action overwrites it with the given quality.
            action.videoQuality
        }
    }
}
