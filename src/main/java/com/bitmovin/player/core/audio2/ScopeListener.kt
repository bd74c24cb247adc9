/*
 * Syncs the cast receiver's selected audio track with the player store in both directions.
 * Receiver player-state events are cached in selectedAudio and dispatched into the active source's
 * state. A coroutine pushes each active source's remote selected track to the receiver. The cache
 * keeps a track reported by the receiver from being sent back to it.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.state.Controller2
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.flow
import com.bitmovin.player.event.PrivateCastEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ScopeListener(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    /**
     * The currently selected audio track as reported by the cast message service.
     */
    private var selectedAudio: AudioTrack? = null
    private var remoteAudioJob: Job? = null

    private val listener = { event: PrivateCastEvent.PlayerState ->
        val audio = event.playerState.audio
        if (audio != selectedAudio) {
            // Cached before dispatching, so the store update this triggers, once collected below,
            // equals selectedAudio and is not sent back to the receiver.
            selectedAudio = audio
            store.dispatch(
                SourceOperation.SetRemoteSelectedAudioTrack(store.playbackState.activeSourceId.value, audio)
            )
        }
    }

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, listener)
        scope.launch { continuouslySelectActiveAudioTrackOnRemoteDevice() }
    }

    override fun dispose() {
        castMessagingService.unsubscribe(listener)
        scope.cancel()
    }

    private suspend fun continuouslySelectActiveAudioTrackOnRemoteDevice() {
        val state = store.playbackState
        state.activeSourceId.flow.collect { sourceId ->
            remoteAudioJob?.cancel()
            remoteAudioJob = scope.launch {
                val sourceState = store.requireState(Controller2::class, sourceId)
                sourceState.remoteSelectedAudioTrack.flow.collect { track ->
                    if (track != selectedAudio) {
                        // A null track is sent as a null id.
                        castMessagingService.setAudio(track?.id)
                    }
                }
            }
        }
    }
}
