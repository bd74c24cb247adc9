/*
 * Keeps the auto-selection flag of the selected audio in line with the locally preferred audio
 * quality while the remote connection is down. A coroutine started in init watches the remote
 * connection state. On Disconnected it restarts a child job that collects the preferred quality,
 * and on Connected it cancels that job. For each preferred value, the job finds the selected-audio
 * entry of the active period. It then dispatches an update that keeps the track and quality but
 * sets isQualityAutoSelected. All work runs in one main scope, which dispose cancels.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Manages preferred audio qualities for sources to ensure the correct quality is selected.
 *
 * While disconnected, this class observes the locally preferred audio quality and ensures that the correct
 * audio quality is marked as selected, particularly when transitioning between the "Auto" setting and
 * specific quality settings.
 */
internal class AutoPreferredAudioQualityProcessor(
    private val sourceId: String,
    private val store: SourceStateHolder,
    scopeProvider: ScopeProvider,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * Null until the first Disconnected. It is cancelled before any replacement, so at most one
     * local collection runs at a time.
     */
    private var job: Job? = null

    init {
        scope.launch {
            store.playerState.remoteConnection.flow.collect {
                if (it == ConnectionState.Connected) {
                    job?.cancel()
                } else if (it == ConnectionState.Disconnected) {
                    job?.cancel()
                    job = scope.launch { continuouslyProcessLocalPreferredAudio() }
                }
            }
        }
    }

    private suspend fun continuouslyProcessLocalPreferredAudio() {
        store.sourceState.preferredAudioQuality.flow.collect {
            // Only the first selected-audio key that matches the active period is used. If none
            // matches, this preferred value is skipped.
            val stateId = store.sourceState.selectedAudio.value.keys.firstOrNull {
                it.matchesStateId(
                    store.sourceState.activePeriodId.value,
                )
            } ?: return@collect
            val audioSelectionState = store.sourceState.selectedAudio.value[stateId] ?: return@collect
            val current = audioSelectionState.quality
            val isAutoAudio = it == AudioQualityProvider.AUTO
            // Holds only when the preferred quality already equals the selected one and the
            // selection is marked auto. The dispatch then clears the auto flag, because
            // isAutoAudio is false.
            val correctAudio = it == current && audioSelectionState.isQualityAutoSelected

            // Any other preferred quality dispatches nothing, so the selected audio state stays as
            // it is.
            if (isAutoAudio || correctAudio) {
                store.dispatch(
                    SourceOperation.UpdateSelectedAudio(
                        sourceId = sourceId,
                        periodId = stateId,
                        track = audioSelectionState.track,
                        quality = audioSelectionState.quality,
                        isQualityAutoSelected = isAutoAudio,
                    ),
                )
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
