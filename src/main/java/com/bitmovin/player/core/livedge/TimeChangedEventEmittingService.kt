package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs
import com.bitmovin.player.core.state.action
import com.bitmovin.player.core.state.time
import com.bitmovin.player.core.state.flow

/**
 * A service that emits "time changed" events when playback's time changes.
 *
 * The service listens for changes in the playback time and emits an [PlayerEvent.TimeChanged] event
 * each time the time changes by at least the configured interval while the playback action is idle.
 *
 * @param scopeProvider the scope provider to launch a job where the playback position is being observed
 * @param store the application state store
 * @param playerConfig the configuration of the player
 * @param eventEmitter the event emitter to emit the "time changed" events
 */
internal class TimeChangedEventEmittingService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    playerConfig: PlayerConfig,
    private val eventEmitter: EventEmitter3,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private val timeChangedInterval = playerConfig.tweaksConfig.timeChangedInterval.clampTimeChangedInterval()

    /**
     * Starts at 0, so the first event fires only once time is at least one interval away from 0.
     */
    private var lastEmittedTime: Double = 0.0

    init {
        scope.launch {
            // Time updates while a playback action such as a seek is in progress are skipped and
            // do not move lastEmittedTime.
            store.playbackState.time.flow.collect { time ->
                if (store.playbackState.action.value == PlaybackAction.Idle) {
                    emitTimeChangedIfNeeded(time)
                }
            }
        }
    }

    private fun emitTimeChangedIfNeeded(time: Double) {
        // The absolute difference lets backward jumps also trigger an event once they move far
        // enough from the last emitted time.
        if (abs(time - lastEmittedTime) >= timeChangedInterval) {
            lastEmittedTime = time
            eventEmitter.emit(PlayerEvent.TimeChanged(time))
        }
    }

    override fun dispose() {
        scope.cancel()
    }

}
