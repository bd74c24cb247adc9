/*
 * Event bus for one source that also forwards its events to the bound player emitter while that
 * source is active.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.playback.CastSource

internal class SourceEventEmitter(mainHandler: Handler) :
    EventBus<SourceEvent, TimestampedEvent>(mainHandler), EventBinder {

    private lateinit var source: CastSource
    private lateinit var playerEventEmitter: EventEmitter3

    override fun bind(playerEventEmitter: EventEmitter3) {
        this.playerEventEmitter = playerEventEmitter
    }

    fun setSource(source: CastSource) {
        this.source = source
    }

    /**
     * bind and setSource must both run before the first emit, because reading either lateinit
     * field earlier throws; source subscribers are dispatched to first.
     */
    override fun <E : SourceEvent> emit(event: E) {
        dispatch(event)

        // Source events of the active source are forwarded to the player as well
        if (source.isActive) {
            playerEventEmitter.emit(event)
        }
    }
}
