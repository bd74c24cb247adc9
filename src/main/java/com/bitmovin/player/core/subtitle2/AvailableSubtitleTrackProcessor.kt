/*
 * Tracks which subtitle tracks are available and emits added, removed and changed events whenever
 * that set moves. The connection state picks the input. While connected it is the remote track
 * list; while disconnected it is the active period's manifest tracks plus side-loaded ones minus
 * denylisted ones. A switch cancels the running collector before launching the other, and each
 * update overwrites both track fields. Everything runs in one main scope that dispose cancels.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AvailableSubtitleTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    private var localJob: Job? = null
    private var remoteJob: Job? = null

    private var localTracks: List<SubtitleTrack> = emptyList()
    /**
     * Both fields start as the same empty list, and after every update at most one of the two is
     * non-empty.
     */
    private var remoteTracks: List<SubtitleTrack> = localTracks

    init {
        // This collector runs for the processor's lifetime. No track collector exists until the
        // first Connected or Disconnected state arrives.
        scope.launch {
            store.playerState.remoteConnection.flow.collect(ConnectionStateCollector())
        }
    }

    private suspend fun continuouslyProcessLocalSubtitleTracks() {
        combine(
            store.sourceState.activePeriodId.flow,
            store.sourceState.sideLoadedSubtitleTracks.flow,
            store.sourceState.manifestSubtitleTracks.flow,
            store.sourceState.denylistedSubtitleTracks.flow,
        ) { stateId, localTracks, trackMap, remoteTracks ->
            val stateTracks = trackMap[trackMap.keys.firstOrNull { it.matchesStateId(stateId) }]
            ((stateTracks ?: emptyList()) + localTracks) - remoteTracks
        }.collect { newTracks ->
            emitTrackEvents(newTracks)
            // The fields are updated only after emitting, because emitTrackEvents diffs against
            // the previous combinedTracks.
            localTracks = newTracks
            remoteTracks = emptyList()
        }
    }

    private suspend fun continuouslyProcessRemoteSubtitleTracks() {
        store.sourceState.remoteSubtitleTracks.flow.collect { newTracks ->
            emitTrackEvents(newTracks)
            localTracks = emptyList()
            remoteTracks = newTracks
        }
    }

    private fun emitTrackEvents(newTracks: List<SubtitleTrack>) {
        // Forced tracks are dropped from both sides, so they never cause events. For example, old
        // [A, forced F] and new [A, B] remove nothing, add B, and report the change as [A] to [A,
        // B].
        val oldTracks = combinedTracks.filter { track -> !track.isForced }
        val updatedTracks = newTracks.filter { track -> !track.isForced }
        val removedTracks = oldTracks - updatedTracks
        val addedTracks = updatedTracks - oldTracks

        removedTracks.forEach { removedTrack -> eventEmitter.emit(SourceEvent.SubtitleTrackRemoved(removedTrack)) }
        removedTracks.forEach { removedTrack -> eventEmitter.emit(SourceEvent.SubtitleRemoved(removedTrack)) }
        addedTracks.forEach { addedTrack -> eventEmitter.emit(SourceEvent.SubtitleTrackAdded(addedTrack)) }
        addedTracks.forEach { addedTrack -> eventEmitter.emit(SourceEvent.SubtitleAdded(addedTrack)) }
        // Differences are by membership, so reordering the tracks alone emits nothing.
        if (removedTracks.isNotEmpty() || addedTracks.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.SubtitleTracksChanged(oldTracks, updatedTracks))
        }
    }

    private val combinedTracks: List<SubtitleTrack>
        get() = remoteTracks + localTracks

    // Switches between processing remote and local subtitle tracks depending on the connection state
    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {

        override suspend fun emit(value: ConnectionState) {
            if (value == ConnectionState.Connected) {
                localJob?.cancel()
                remoteJob?.cancel()
                // The fields are not reset on a switch. The new collector's first emission is
                // therefore diffed against the other mode's tracks, and the switch shows up as
                // adds and removes.
                remoteJob = scope.launch { continuouslyProcessRemoteSubtitleTracks() }
            } else if (value == ConnectionState.Disconnected) {
                remoteJob?.cancel()
                localJob?.cancel()
                localJob = scope.launch { continuouslyProcessLocalSubtitleTracks() }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
