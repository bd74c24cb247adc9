/*
 * Copies the subtitle and audio track lists that arrive as private cast messages into the player
 * store. Each list is filed under whichever source is active when its message arrives. Both
 * listeners are registered on construction and unregistered on dispose.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.event.PrivateCastEvent

internal class CastTrackHandler(
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService
) : Disposable {

    /**
     * Kept in a property so dispose can pass the same function instance to unregister.
     */
    private val subtitlesListener: (PrivateCastEvent.GetAvailableSubtitles) -> Unit = { event ->
        store.dispatch(
            SourceOperation.SetRemoteSubtitleTracks(
                store.playbackState.activeSourceId.value,
                event.subtitleTracks.toList()
            )
        )
    }

    private val audioListener: (PrivateCastEvent.GetAvailableAudio) -> Unit = { event ->
        store.dispatch(
            SourceOperation.SetRemoteAudioTracks(
                store.playbackState.activeSourceId.value,
                event.audioTracks.toList()
            )
        )
    }

    init {
        castMessagingService.register(PrivateCastEvent.GetAvailableSubtitles::class, subtitlesListener)
        castMessagingService.register(PrivateCastEvent.GetAvailableAudio::class, audioListener)
    }

    override fun dispose() {
        castMessagingService.unregister(audioListener)
        castMessagingService.unregister(subtitlesListener)
    }
}
