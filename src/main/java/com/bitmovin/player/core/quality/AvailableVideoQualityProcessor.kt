/*
 * Turns the store's per-period video quality lists into added, removed and changed source events
 * for the active period. Three state flows are combined on a main scope, and while a remote
 * connection is connecting or connected the list counts as empty. The last published list is kept
 * between emissions to diff against, and dispose cancels the scope, which ends all emission.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceStateHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AvailableVideoQualityProcessor(
    scopeProvider: ScopeProvider,
    store: SourceStateHolder,
    eventEmitter: EventEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * Last list given to listeners, kept so the next emission can be diffed against it; it is
     * empty while suppressed.
     */
    private var qualities = listOf<VideoQuality>()
    private var suppressed = false

    init {
        scope.launch {
            combine(
                store.sourceState.activePeriodId.stateFlow,
                store.sourceState.availableVideoQualities.stateFlow,
                store.playerState.remoteConnection.stateFlow.map { it.isConnectingOrConnected() },
            ) { sourceState, actualQualities, isSuppressed ->
                actualQualities.entries.firstOrNull {
                    // Picks the entry whose key matches the active period id; no match yields
                    // null, which later becomes an empty list.
                    it.key.matchesStateId(sourceState)
                }?.value to isSuppressed
            }.collect { (actualQualities, isSuppressed) ->
                val lastQualities = if (suppressed) listOf() else qualities
                val newQualities = if (isSuppressed) listOf() else actualQualities ?: listOf()
                qualities = newQualities
                suppressed = isSuppressed
                // Equal lists, including two empty ones, emit nothing, so a repeated state causes
                // no events.
                if (lastQualities == newQualities) {
                    return@collect
                }
                // Set differences give per-item events: old [A, B] and new [B, C] emit Removed A,
                // then Added C, then one Changed carrying both full lists.
                lastQualities.subtract(newQualities).forEach {
                    eventEmitter.emit(SourceEvent.VideoQualityRemoved(it))
                }
                newQualities.subtract(lastQualities).forEach {
                    eventEmitter.emit(SourceEvent.VideoQualityAdded(it))
                }
                eventEmitter.emit(
                    SourceEvent.VideoQualitiesChanged(
                        oldVideoQualities = lastQualities,
                        newVideoQualities = newQualities,
                    ),
                )
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
