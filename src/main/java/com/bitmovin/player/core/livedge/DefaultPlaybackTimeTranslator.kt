/*
 * Keeps the store's playback time current by polling either a local or a remote time provider,
 * chosen by the remote connection state. Construction starts collecting that state. Each Connected
 * or Disconnected value cancels whichever polling job is running and launches the matching loop,
 * so at most one loop dispatches SetPlaybackTime at a time. syncPlaybackTime gives a one-off
 * update between ticks, and dispose cancels the scope, which stops the collector and any loop.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class DefaultPlaybackTimeTranslator(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val localPlaybackTimeProvider: PlaybackTimeProvider2,
    private val remotePlaybackTimeProvider: PlaybackTimeProvider2?,
) : PlaybackTimeTranslator {

    private val scope = scopeProvider.createMainScope()
    /**
     * Handles of the running polling loops; only the collector replaces them, and it always
     * cancels both first.
     */
    private var remoteJob: Job? = null
    private var localJob: Job? = null

    init {
        // Collection lasts for the scope's lifetime, so state changes keep switching loops until
        // dispose.
        scope.launch {
            store.playerState.remoteConnection.stateFlow
                .collect(PlaybackStateCollector())
        }
    }

    override fun syncPlaybackTime() {
        // Reads the connection state once; any state other than Connected or Disconnected leaves
        // the stored time unchanged.
        when (store.playerState.remoteConnection.value) {
            ConnectionState.Connected -> {
                // Requires a remote provider whenever the state is Connected; a null provider
                // throws here and in the remote loop.
                val currentPlaybackTime = remotePlaybackTimeProvider!!.currentTime
                store.dispatch(PlayerAction.SetPlaybackTime(currentPlaybackTime))
            }
            ConnectionState.Disconnected -> {
                val currentPlaybackTime = localPlaybackTimeProvider.currentTime
                store.dispatch(PlayerAction.SetPlaybackTime(currentPlaybackTime))
            }
            else -> Unit
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyUpdateLocalPlaybackTime() {
        // The loop ends when its own job or the whole scope is cancelled, and cancellation also
        // interrupts the pending delay.
        while (coroutineContext.isActive) {
            val currentPlaybackTime = localPlaybackTimeProvider.currentTime
            store.dispatch(PlayerAction.SetPlaybackTime(currentPlaybackTime))
            // 40 updates per second
            delay(25)
        }
    }

    private suspend fun continuouslyUpdateRemotePlaybackTime() {
        while (coroutineContext.isActive) {
            val currentPlaybackTime = remotePlaybackTimeProvider!!.currentTime
            store.dispatch(PlayerAction.SetPlaybackTime(currentPlaybackTime))
            // 40 updates per second
            delay(25)
        }
    }

    private inner class PlaybackStateCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                ConnectionState.Connected -> {
                    localJob?.cancel()
                    remoteJob?.cancel()
                    remoteJob = scope.launch {
                        continuouslyUpdateRemotePlaybackTime()
                    }
                }
                ConnectionState.Disconnected -> {
                    remoteJob?.cancel()
                    localJob?.cancel()
                    localJob = scope.launch {
                        continuouslyUpdateLocalPlaybackTime()
                    }
                }
                else -> Unit
            }
        }
    }
}
