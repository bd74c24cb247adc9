package com.bitmovin.player.core.ads2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Manages volume and mute state synchronization between the player store and the advertising service.
 *
 * This synchronizer listens to volume state changes in the store and applies them
 * to the advertising service.
 *
 * The synchronizer establishes a one-way synchronization flow:
 * Store -> AdvertisingService
 */
internal class VolumeSynchronizer(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val advertisingService: AdsConfigProvider,
) : Disposable {

    /**
     * The main scope means volume changes are applied on the main thread.
     */
    private val scope = scopeProvider.createMainScope()

    init {
        // Launched on construction, so the flow's current value is applied at once, then every
        // later change.
        store.playerState.localVolume.stateFlow.onEach(::processVolumeChange).launchIn(scope)
    }

    /**
     * Handles volume state changes from the store.
     */
    private fun processVolumeChange(volume: Volume) {
        applyVolume(volume)
    }

    /**
     * Applies volume state to the advertising service.
     *
     * The volume level is always applied. When muted, the ads player is muted afterwards,
     * otherwise it is unmuted.
     */
    private fun applyVolume(volume: Volume) {
        if (volume.muted) {
            // The level is set even when muted, so unmuting later restores the right volume.
            advertisingService.setVolume(volume.value)
            advertisingService.mute()
        } else {
            advertisingService.setVolume(volume.value)
            advertisingService.unmute()
        }
    }

    override fun dispose() {
        // Cancelling stops the collection; no further volume changes reach the service.
        scope.cancel()
    }
}
