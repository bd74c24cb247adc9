package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.activeAvailableSubtitleTracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Active audio from the state store:
 *       the selected audio track of the period
 *       that matches the active period.
 *
 * Selected subtitle from the state store:
 *       the selected subtitle track.
 */
internal class ForcedSubtitleTrackProcessor(
    private val sourceId: String,
    private val store: SourceStateHolder,
    scopeProvider: ScopeProvider,
) : Disposable {

    /**
     * The scope is created from the main scope, so the flow collection and every dispatch below
     * run on it; cancelling it in dispose stops both.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    init {
        scope.launch {
            // Only changes to the selected subtitle or the selected audio map re-run this; a
            // change of the active period alone does not, because it is read with value inside the
            // transform.
            combine(
                store.sourceState.selectedSubtitleTrack.stateFlow,
                store.sourceState.selectedAudio.stateFlow,
            ) { selectedSubtitleTrack, selectedAudioMap ->
                val activePeriodId = store.sourceState.activePeriodId.value
                // If no stateId in the map matches the active period, this is null and the
                // language below becomes null, so nothing is applied.
                val activePeriodSelectedAudioTrack = selectedAudioMap
                    // First resolve the selected audio entry by stateId matching.
                    .keys.firstOrNull { stateId -> stateId.matchesStateId(activePeriodId) }
                    // Then resolve the active audio track for that period.
                    ?.let { selectedAudioMap[it] }

                selectedSubtitleTrack to activePeriodSelectedAudioTrack
            }.collect { (selectedSubtitleTrack, activePeriodSelectedAudioTrack) ->
                applyForcedSubtitle(
                    activeAudioLanguage = activePeriodSelectedAudioTrack?.track?.language,
                    selectedSubtitleTrack = selectedSubtitleTrack,
                )
            }
        }
    }

    private fun applyForcedSubtitle(
        activeAudioLanguage: String?,
        selectedSubtitleTrack: SubtitleTrack?,
    ) {
        // Without an audio language there is nothing to match a forced track against, so the
        // current selection is left as it is.
        if (activeAudioLanguage == null) {
            return
        }
        // Only continue if no subtitle is selected or the selected one is a forced subtitle
        // whose language differs from the active audio language
        if (selectedSubtitleTrack != null && !isForcedFor(selectedSubtitleTrack, activeAudioLanguage)) {
            // A user-chosen subtitle that is not forced, or a forced one that already matches the
            // audio language, is kept unchanged.
            return
        }

        // Search through all available subtitle tracks for one with a forced flag that is true
        // and whose language matches the active audio track.
        val forcedSubtitle = activeAvailableSubtitleTracks(store.sourceState)
            .firstOrNull { track ->
                // A subtitle track is considered forced if its isForced flag is true and
                // its language matches the active audio track's language.
                track.isForced && track.language == activeAudioLanguage
            }

        // If no forced track matches, the previous selection stays, including a forced track in
        // another language.
        if (forcedSubtitle != null) {
            store.dispatch(
                SourceOperation.SetSelectedSubtitleTrack(
                    sourceId = sourceId,
                    subtitleTrack = forcedSubtitle,
                ),
            )
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
