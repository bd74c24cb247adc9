/*
 * Turns the source state store's audio data into add, remove and change events for audio tracks
 * and their qualities. While the remote connection is connected, it diffs the remote track list
 * and the remote selection. While it is disconnected, it diffs the local available and selected
 * audio of the active period instead. Each incoming snapshot is first compared with the stored
 * fields to emit events, and only then written into those fields, so the fields hold the last
 * snapshot already announced.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AvailableAudioProcessor(
    scopeProvider: ScopeProvider,
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    /**
     * Last announced state. A local collect fills qualitiesByTrack and qualities and clears
     * audioTracks. A remote collect fills only audioTracks.
     */
    private var qualitiesByTrack = mapOf<AudioTrack, List<AudioQuality>>()
    private var audioTracks = listOf<AudioTrack>()
    private var qualities = listOf<AudioQuality>()

    // Known qualities per track, plus the plain track list mapped to no qualities
    private fun buildTrackQualitiesMap(): Map<AudioTrack, List<AudioQuality>> {
        val emptyMap = audioTracks.associateWith { listOf<AudioQuality>() }
        // On a duplicate track, the entry from audioTracks wins, so that track maps to an empty
        // list.
        return qualitiesByTrack.plus(emptyMap)
    }

    private fun emitTrackChanges(
        currentQualities: Map<AudioTrack, List<AudioQuality>>,
        selectedTrack: AudioTrack?,
    ) {
        val newTracksAndQualities = buildTrackQualitiesMap()

        // Keys in the stored snapshot but not in the incoming one are removed, and incoming keys
        // not yet stored are added. For example, stored {A,B} and incoming {B,C} give removed A,
        // added C, and one AudioTracksChanged from [A,B] to [B,C].
        val removed = newTracksAndQualities.minus(currentQualities.keys)
        val added = currentQualities.minus(newTracksAndQualities.keys)

        // Every removal and addition event from this call carries this one playback time.
        val currentTime = store.playbackState.playbackTime.value

        removed.forEach { (track, _) ->
            eventEmitter.emit(SourceEvent.AudioTrackRemoved(track))
            eventEmitter.emit(SourceEvent.AudioRemoved(track, currentTime))
        }

        added.forEach { (track, _) ->
            eventEmitter.emit(SourceEvent.AudioTrackAdded(track))
            eventEmitter.emit(SourceEvent.AudioAdded(track, currentTime))
        }

        if (removed.isNotEmpty() || added.isNotEmpty()) {
            eventEmitter.emit(
                SourceEvent.AudioTracksChanged(
                    newTracksAndQualities.keys.toList(),
                    currentQualities.keys.toList(),
                ),
            )
        }

        // Quality events follow track events and use only the selected track's qualities. No
        // selection, or a track missing from the map, gives an empty list, which reports every
        // stored quality as removed.
        val newQualities = selectedTrack?.let { currentQualities[it] } ?: emptyList()
        emitQualityChanges(newQualities)
    }

    private fun emitQualityChanges(currentQualities: List<AudioQuality>) {
        val newQualities = currentQualities

        // Diffed against the stored qualities of the previously selected track. The change event
        // gets the old list first, then the new one.
        val removed = qualities.minus(newQualities)
        val added = newQualities.minus(qualities)

        removed.forEach { quality ->
            eventEmitter.emit(SourceEvent.AudioQualityRemoved(quality))
        }

        added.forEach { quality ->
            eventEmitter.emit(SourceEvent.AudioQualityAdded(quality))
        }

        if (removed.isNotEmpty() || added.isNotEmpty()) {
            eventEmitter.emit(
                SourceEvent.AudioQualitiesChanged(
                    qualities, newQualities,
                ),
            )
        }
    }

    private suspend fun continuouslyProcessLocalAudio() {
        val activeStateId = store.sourceState.activePeriodId.flow
        val availableTracks = store.sourceState.availableAudio.flow
        val currentlyActiveTracks = store.sourceState.selectedAudio.flow

        combine(
            activeStateId,
            availableTracks,
            currentlyActiveTracks,
        ) { stateId, tracks, selectedTracks ->
            val key = tracks.keys.firstOrNull { it.matchesStateId(stateId) }
            // The first available-audio key matching the active period picks both the tracks and
            // the selection. With no match, an empty map and a null selection report every stored
            // track as removed.
            val tracksByStateId = key?.let { tracks[key] }
            val selectedTrack = key?.let { selectedTracks[key] }
            (tracksByStateId ?: emptyMap()) to selectedTrack
        }.collect { (tracks, selectedTrack) ->
            emitTrackChanges(tracks, selectedTrack?.track)
            // Updated only after emitting, because the next emission diffs against these fields.
            qualitiesByTrack = tracks
            audioTracks = emptyList()
            qualities = selectedTrack?.track?.let { tracks[it] } ?: emptyList()
        }
    }

    private suspend fun continuouslyProcessRemoteAudioTracks() {
        val availableTracks = store.sourceState.remoteAudioTracks.flow
        val hlsTrack = store.sourceState.remoteSelectedAudioTrack.flow

        availableTracks.combine(hlsTrack) { tracks, track ->
            tracks to track
        }.collect { (tracks, track) ->
            val map = tracks.associateWith { listOf<AudioQuality>() }
            // Remote tracks carry no qualities, so the quality diff here can only remove qualities
            // left over from local mode.
            emitTrackChanges(map, track)
            qualitiesByTrack = emptyMap()
            audioTracks = tracks
            qualities = emptyList()
        }
    }
    private var remoteJob: Job? = null
    private var localJob: Job? = null

    init {
        // Switch between remote and local audio processing with the connection state
        scope.launch {
            // Only Connected and Disconnected switch modes; other states leave the running job as
            // it is. Stored fields are not reset on a switch, so the new mode's first snapshot is
            // diffed against the old mode's. For example, local tracks are reported removed while
            // remote tracks are reported added.
            store.playerState.remoteConnection.flow.collect { state ->
                if (state == ConnectionState.Connected) {
                    localJob?.cancel()
                    remoteJob?.cancel()
                    remoteJob = scope.launch { continuouslyProcessRemoteAudioTracks() }
                } else if (state == ConnectionState.Disconnected) {
                    remoteJob?.cancel()
                    localJob?.cancel()
                    localJob = scope.launch { continuouslyProcessLocalAudio() }
                }
            }
        }
    }

    override fun dispose() {
        // Cancelling the scope also cancels the local or remote job launched in it.
        scope.cancel()
    }
}
