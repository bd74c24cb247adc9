/*
 * Turns the store's audio selection into audio change events, following whether a remote
 * connection is active. A collector on the connection state keeps one of two child jobs running.
 * On Connected, the job follows the remote selected track. On Disconnected, it follows the local
 * selection that belongs to the active period. Both jobs compare each new value with the shared
 * selectedAudio field, emit events for what differs, and then store the new value.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.audio.AudioSelection
import com.bitmovin.player.core.audio.resolveQuality
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.mediasource.AudioTrackId
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class SelectedAudioProcessor(
    scopeProvider: ScopeProvider,
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter,
) : Disposable {
    /**
     * Baseline for change detection, written by whichever child job is running; starting at null
     * means the first selected track is reported as a change from null.
     */
    private var selectedAudio: AudioSelection? = null
    private val scope = scopeProvider.createMainScope()
    private var localJob: Job? = null
    private var remoteJob: Job? = null

    init {
        scope.launch {
            // Any state other than Connected or Disconnected leaves the running child job as it
            // is.
            store.playerState.remoteConnection.flow.collect { connectionState ->
                if (connectionState == ConnectionState.Connected) {
                    // Stops the local job so that only one job writes selectedAudio.
                    localJob?.cancel()

                    // Each Connected state starts a new remote collector in place of any earlier
                    // one.
                    remoteJob?.cancel()
                    remoteJob = scope.launch { continuouslyProcessRemoteSelectedAudio() }
                } else if (connectionState == ConnectionState.Disconnected) {
                    remoteJob?.cancel()
                    localJob?.cancel()

                    localJob = scope.launch { continuouslyProcessLocalSelectedAudio() }
                }
            }
        }
    }

    private suspend fun continuouslyProcessRemoteSelectedAudio() {
        val selectedAudioId: StateFlow<AudioTrack?> = store.sourceState
            .remoteSelectedAudioTrack
            .flow

        selectedAudioId.collect { audioTrackId ->
            val localSelectedAudio = audioTrackId?.let {
                AudioSelection(it, null, true)
            }

            // selectedAudio may still hold the last local selection here, so switching to remote
            // can emit change events right away.
            emitAudioChanges(selectedAudio, localSelectedAudio)

            selectedAudio = localSelectedAudio
        }
    }

    private suspend fun continuouslyProcessLocalSelectedAudio() {
        val p2LoadedTracks: StateFlow<SourceStateId?> = store.sourceState
            .activePeriodId
            .flow

        val p2SelectedAudios: StateFlow<Map<AudioTrackId, AudioSelection?>> =
            store.sourceState.selectedAudio.flow

        val selectedAudios: Flow<AudioSelection?> = combine(p2LoadedTracks, p2SelectedAudios) { loadedTracks, selectedAudios ->
            // The matching key is looked up in the store's current selections
            val matchingId = store.sourceState.selectedAudio.value.keys
                .firstOrNull { it.matchesStateId(loadedTracks) }
            // If no key matches the active period, matchingId is null and the lookup yields null,
            // which is reported as no track.
            selectedAudios[matchingId]
        }

        selectedAudios.collect { newSelectedAudio ->
            emitAudioChanges(selectedAudio, newSelectedAudio)

            selectedAudio = newSelectedAudio
        }
    }

    private fun emitAudioChanges(
        oldSelection: AudioSelection?,
        newSelection: AudioSelection?,
    ) {
        // For example, if the old and new selections share track A but resolve to different
        // qualities, only AudioQualityChanged is emitted.
        if (oldSelection?.track != newSelection?.track) {
            eventEmitter.emit(SourceEvent.AudioTrackChanged(oldSelection?.track, newSelection?.track))
            eventEmitter.emit(SourceEvent.AudioChanged(oldSelection?.track, newSelection?.track))
        }

        if (oldSelection?.resolveQuality() != newSelection?.resolveQuality()) {
            eventEmitter.emit(
                SourceEvent.AudioQualityChanged(
                    oldSelection?.resolveQuality(),
                    newSelection?.resolveQuality()
                )
            )
        }
    }

    override fun dispose() {
        // Cancelling the scope stops the connection collector and its child jobs; selectedAudio
        // keeps its last value.
        scope.cancel()
    }
}
