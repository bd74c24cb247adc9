/*
 * Keeps the buffer load control in step with the player store: the preloading flag, the start and
 * restart thresholds, and the target and max buffer levels. Each sync helper first writes the
 * store's current value directly, then launches a collector in one main scope that writes every
 * later value. A separate collector dispatches EnablePreloading once playback reaches an active
 * state, and dispose cancels the shared scope, which ends every collector at once.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.exoplayer.BufferLoadControl
import com.bitmovin.player.core.playback2.isActive
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.bitmovin.player.core.state.mutableState
import com.bitmovin.player.core.state.state
import com.bitmovin.player.core.state.asFlow

internal class BufferSettingsProcessingService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val loadControl: BufferLoadControl,
) : Disposable {
    /**
     * Every collector below is launched in this scope, so cancelling it in dispose stops all
     * syncing together.
     */
    private val scope = scopeProvider.createMainScope()

    init {
        enablePreloadingOnFirstPlay()
        syncPreloadingStatusWithExoPlayer()
        syncTargetBufferLevelWithExoPlayer()
        syncStartAndRestartThresholdWithExoPlayer()

        // This runs after every helper has already made its direct, synchronous writes, so the
        // reset sees the full initial configuration.
        loadControl.reset(mediaPeriodChanged = true)
    }

    private fun syncPreloadingStatusWithExoPlayer() {
        // This is seeded synchronously so that the load control holds the current flag before the
        // collector below delivers any update.
        loadControl.setPreloadingEnabled(store.playbackState.mutableState.value)

        scope.launch {
            store.playbackState.mutableState.asFlow().collect { isPreloadingEnabled ->
                loadControl.setPreloadingEnabled(isPreloadingEnabled)
            }
        }
    }

    private fun syncStartAndRestartThresholdWithExoPlayer() {
        loadControl.setStartThreshold(store.bufferSettings.startThreshold.value)
        loadControl.setRestartThreshold(store.bufferSettings.restartThreshold.value)

        scope.launch {
            store.bufferSettings.startThreshold.asFlow().collect { startThreshold ->
                loadControl.setStartThreshold(startThreshold)
            }
        }

        scope.launch {
            store.bufferSettings.restartThreshold.asFlow().collect { restartThreshold ->
                loadControl.setRestartThreshold(restartThreshold)
            }
        }
    }

    private fun syncTargetBufferLevelWithExoPlayer() {
        loadControl.setMinBufferLevel(store.bufferSettings.targetBufferLevel.value)
        // The min and target levels both take targetBufferLevel, and only the max level comes from
        // a separate setting.
        loadControl.setTargetBufferLevel(store.bufferSettings.targetBufferLevel.value)
        loadControl.setMaxBufferLevel(store.bufferSettings.maxBufferLevel.value)

        scope.launch {
            store.bufferSettings.targetBufferLevel.asFlow().collect { bufferLevel ->
                loadControl.setMinBufferLevel(bufferLevel)
                loadControl.setTargetBufferLevel(bufferLevel)
                // Only target level changes trigger this reset, with mediaPeriodChanged false; max
                // level changes below do not trigger a reset.
                loadControl.reset(mediaPeriodChanged = false)
            }
        }

        scope.launch {
            store.bufferSettings.maxBufferLevel.asFlow().collect { maxBufferLevel ->
                loadControl.setMaxBufferLevel(maxBufferLevel)
            }
        }
    }

    private fun enablePreloadingOnFirstPlay() {
        scope.launch {
            // Only playback states for which isActive holds pass the filter, and every value the
            // wrapped flow emits dispatches EnablePreloading.
            r5.j0_2.C0(
                store.playbackState.state.asFlow()
                    .filter { it.isActive },
            ).collect {
                store.dispatch(PlayerAction.EnablePreloading)
            }
        }
    }

    override fun dispose() {
        // After cancellation, the load control receives no further values from the store.
        scope.cancel()
    }
}
