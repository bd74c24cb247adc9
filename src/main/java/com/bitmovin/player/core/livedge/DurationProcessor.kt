/*
 * Turns window-information updates from the source state into DurationChanged events, keeping the
 * last seen duration so that repeats are dropped. Collection starts in init on a main scope and
 * runs until dispose cancels that scope.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.state.SourceStateHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.bitmovin.player.core.state.flow

/**
 * This class synchronizes the windowInformation events with the DurationChanged API events
 * while also suppressing duplicated duration changed events.
 */
internal class DurationProcessor(
    scopeProvider: ScopeProvider,
    private val sourceStore: SourceStateHolder,
    private val eventEmitter: SourceEventEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * -1.0 marks "no duration known yet"; a change away from it emits nothing.
     */
    private var lastDuration: DurationHolder = DurationHolder(-1.0, false)

    init {
        scope.launch {
            sourceStore.sourceState.windowInformation.flow.collect {
                updateLastKnownDuration(it)
            }
        }
    }

    private fun updateLastKnownDuration(windowInformation: WindowInformation?) {
        // Converts the window's millisecond duration to seconds; a null window maps to -1.0.
        val durationInMills = windowInformation?.run {
            TimeUnits.millisToSecondsDouble(windowInformation.duration)
        } ?: -1.0
        val isLive = windowInformation?.isLive ?: false

        // Only the duration is compared, so a change in the live flag alone is neither stored nor
        // emitted.
        if (lastDuration.duration == durationInMills) {
            return
        }

        val oldDuration = lastDuration
        lastDuration = DurationHolder(
            duration = durationInMills,
            isLive = isLive,
        )
        // Events go out only when there was an earlier duration and the new window is not live;
        // e.g. a live 30 s window followed by a 60 s VOD window emits from infinity to 60.0, while
        // a VOD 60.0 followed by a null window emits 60.0 to -1.0.
        if (oldDuration.duration != -1.0 && !isLive) {
            eventEmitter.emit(
                SourceEvent.DurationChanged(
                    from = if (oldDuration.isLive) {
                        Double.POSITIVE_INFINITY
                    } else {
                        oldDuration.duration
                    },
                    to = durationInMills,
                ),
            )
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
