/*
 * Reacts to new track selections for a period by matching the audio selection against the stored
 * tracks and qualities for that period. It then dispatches the matched track, the matched quality
 * and an auto-selection flag to the source store. The track and the quality are both matched by
 * id, so either may be null when no stored entry matches.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.mediasource.AudioTrackId
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * Listens for changes to the audio track selection in a content period and updates [AudioTrack]
 * and [AudioQuality] active selection in the internal store accordingly.
 */
internal class AudioTrackSelectionHandler(
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val audioTrackIdStorage: TrackGroupIdMapper,
) : PeriodTrackSelectionListener {
    override fun onSelectionsChanged(
        exoTrackSelections: Array<out ExoTrackSelection?>,
        periodId: AudioTrackId,
    ) {
        // Only the first non-null audio selection is used. If there is none, or the period has no
        // stored audio entry, nothing is dispatched.
        val audioTrackSelection =
            exoTrackSelections.firstOrNull { it != null && isAudioSelection(it) } ?: return
        val tracksAndQuality = store.sourceState.availableAudio.value[periodId] ?: return
        // The ExoPlayer track group is mapped to an id first, and that id is then compared with
        // the stored track ids. An id with no match leaves the selected track null.
        val selectedTrackGroupId = audioTrackIdStorage.getTrackGroupId(audioTrackSelection.trackGroup)
        val selectedTrack = tracksAndQuality.keys.firstOrNull { it.id == selectedTrackGroupId }
        val selectedAudioQuality = tracksAndQuality[selectedTrack]
            ?.firstOrNull { it.id == audioTrackSelection.selectedFormat.id }

        // The quality counts as auto-selected whenever it differs from the preferred quality. For
        // example, a null preference with a matched quality gives true, and a null preference with
        // no matched quality gives false.
        val isQualitySelectionAuto = store.sourceState.preferredAudioQuality.value != selectedAudioQuality
        store.dispatch(
            SourceOperation.UpdateSelectedAudio(
                sourceId = sourceId,
                periodId = periodId,
                track = selectedTrack,
                quality = selectedAudioQuality,
                isQualityAutoSelected = isQualitySelectionAuto,
            ),
        )
    }
}
