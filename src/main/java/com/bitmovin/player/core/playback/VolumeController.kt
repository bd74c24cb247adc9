/*
 * Applies each local volume value from the store to ExoPlayer and emits Muted or Unmuted when the
 * muted flag flips. lastVolume keeps the previous value. While it is null, which is the case for
 * the first value, no mute event is emitted.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.connection.Volume
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.bitmovin.player.core.state.flow

/**
 * Applies volume changes to the player and emits the matching mute events.
 */
internal class VolumeController(
    scopeProvider: ScopeProvider,
    private val store: CastStore,
    private val eventEmitter: EventEmitter3,
    private val exoPlayer: ExoPlayerWrapper
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    private var lastVolume: Volume? = null

    init {
        store.playerState.localVolume.flow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    private fun processVolumeChange(volume: Volume) {
        if (volume.muted) {
            // Muting sets the volume to 0 whatever the stored value is.
            exoPlayer.setVolume(0f)
            lastVolume?.let { last ->
                if (!last.muted) {
                    eventEmitter emit PlayerEvent.Muted()
                }
            }
        } else {
            // Divides by 100, so for example 50 becomes 0.5f.
            exoPlayer.setVolume((volume.value.toFloat() / 100f))
            lastVolume?.let { last ->
                if (last.muted) {
                    eventEmitter emit PlayerEvent.Unmuted()
                }
            }
        }
        lastVolume = volume
    }

    override fun dispose() {
        // Cancelling the scope stops the collection, so no further changes reach ExoPlayer.
        scope.cancel()
    }
}
