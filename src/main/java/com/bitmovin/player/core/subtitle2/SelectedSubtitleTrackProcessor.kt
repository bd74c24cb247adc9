/*
 * Emits subtitle track change events for whichever selection is in charge: the remote one while a
 * remote connection is connected, and the local one while disconnected. A collector on the
 * connection state cancels both track jobs and then launches the one that matches the new state,
 * so only the collector for the latest handled state is left running. Both collectors share
 * remoteSubtitleTrack as the last track reported to listeners, so after a switch the next event is
 * compared against what listeners last saw. Disposing cancels the scope, which stops every
 * collector.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.trackselection.CustomTrackSelector
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SelectedSubtitleTrackProcessor(
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
    private val trackSelector: CustomTrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {
    private val scope = scopeProvider.createMainScope()

    private var localTrackJob: Job? = null
    private var remoteTrackJob: Job? = null

    /**
     * Last track reported in events by either collector, used as the previous track of the next
     * event.
     */
    private var remoteSubtitleTrack: SubtitleTrack? = null
    /**
     * Last locally selected track, kept only to decide when the track selector must be
     * invalidated; it keeps its value while connected.
     */
    private var localSubtitleTrack: SubtitleTrack? = null

    init {
        scope.launch {
            store.playerState.remoteConnection.stateFlow.collect { connectionState ->
                onConnectionState(connectionState)
            }
        }
    }

    private suspend fun onConnectionState(connectionState: ConnectionState) {
        when (connectionState) {
            ConnectionState.Connected -> {
                localTrackJob?.cancel()
                remoteTrackJob?.cancel()
                remoteTrackJob = scope.launch {
                    continuouslyProcessRemoteSelectedSubtitleTrack()
                }
            }
            ConnectionState.Disconnected -> {
                remoteTrackJob?.cancel()
                localTrackJob?.cancel()
                localTrackJob = scope.launch {
                    continuouslyProcessLocalSelectedSubtitleTrack()
                }
            }

            else -> Unit // Other connection states are ignored
        }
    }

    private suspend fun continuouslyProcessRemoteSelectedSubtitleTrack() {
        // Collecting a StateFlow delivers its current value first, so right after connecting an
        // event fires only if the remote track differs from the last reported one.
        store.sourceState.remoteSelectedSubtitleTrack.stateFlow.collect { newTrack ->
            emitTrackChangeEvents(remoteSubtitleTrack, newTrack)
            remoteSubtitleTrack = newTrack
        }
    }

    private suspend fun continuouslyProcessLocalSelectedSubtitleTrack() {
        store.sourceState.selectedSubtitleTrack.stateFlow.collect { newTrack ->
            if (newTrack != localSubtitleTrack) {
                // The selector is invalidated only when the local choice really changed, for
                // example after reconnecting locally with a different track than before the remote
                // session.
                trackSelector.invalidateSelection()
            }
            // Forced tracks are reported as null, so switching from a forced track to no track, or
            // the reverse, emits nothing because both sides are null.
            emitTrackChangeEvents(
                previousTrack = remoteSubtitleTrack?.takeIf { !it.isForced },
                newTrack = newTrack?.takeIf { !it.isForced },
            )
            // Remember the track as the last emitted and as the last locally selected one.
            remoteSubtitleTrack = newTrack
            localSubtitleTrack = newTrack
        }
    }

    private fun emitTrackChangeEvents(previousTrack: SubtitleTrack?, newTrack: SubtitleTrack?) {
        // Equal tracks, including both null, produce no events; otherwise both event types are
        // emitted with the same pair.
        if (newTrack == previousTrack) return
        eventEmitter.emit(SourceEvent.SubtitleTrackChanged(previousTrack, newTrack))
        eventEmitter.emit(SourceEvent.SubtitleChanged(previousTrack, newTrack))
    }

    override fun dispose() {
        // The track jobs are children of this scope, so cancelling it also stops them.
        scope.cancel()
    }
}
