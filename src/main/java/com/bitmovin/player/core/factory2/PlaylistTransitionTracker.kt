/*
 * Keeps the store's active source id in step with playback and emits a playlist transition event
 * when the source changes. Changes arrive from an ExoPlayer listener registered at construction
 * and from direct onTransition calls. Both read the previous id from the store before the new one
 * is dispatched. Call dispose to unregister the listener.
 */
package com.bitmovin.player.core.factory2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.sourceId
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

internal class PlaylistTransitionTracker(
    private val store: PlayerStore,
    private val exoPlayer: ExoPlayerWrapper,
    private val eventEmitter: EventEmitter,
    private val sourceProvider: SourceProvider,
) : PlaylistTransitionHandler {
    /**
     * The previous id is read from the store before the dispatch replaces it; the transition
     * reason is ignored.
     */
    private val listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            onMediaItemChanged(
                previousId = store.playbackState.activeSourceId.value,
                currentId = mediaItem?.sourceId,
            )
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    private fun updateCurrentSource(previousId: String?, currentId: String?) {
        // A null target id, for example from a null media item, leaves the store as it is and
        // emits nothing.
        if (currentId == null) {
            return
        }
        store.dispatch(PlayerAction.SetActiveSourceId(currentId))
        // The id is dispatched even when it is unchanged, but an event needs a known previous id
        // that differs, so the first activation or a repeated id emits nothing.
        if (previousId != null && previousId != currentId) {
            emitPlaylistTransition(fromId = previousId, toId = currentId)
        }
    }

    private fun emitPlaylistTransition(fromId: String?, toId: String?) {
        // An event is only emitted when the provider can resolve both ids to sources; otherwise it
        // is skipped without a warning.
        val fromSource = sourceProvider.findSourceById(fromId) ?: return
        val toSource = sourceProvider.findSourceById(toId) ?: return
        eventEmitter.emit(PlayerEvent.PlaylistTransition(fromSource, toSource))
    }

    private fun onMediaItemChanged(previousId: String?, currentId: String?) {
        updateCurrentSource(previousId, currentId)
    }

    override fun onTransition(from: CastSource?, to: CastSource?) {
        updateCurrentSource(
            previousId = store.playbackState.activeSourceId.value,
            currentId = to?.id,
        )
    }

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
