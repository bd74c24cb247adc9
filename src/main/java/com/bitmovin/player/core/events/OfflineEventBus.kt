/*
 * Forwards each offline event emitted through OfflineEventEmitter to the inherited public-registry
 * dispatch, synchronously on the caller's thread.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.OfflineEvent

/**
 * A minimal event bus for offline use.
 */
internal open class OfflineEventBus(mainHandler: Handler) :
    EventBus<OfflineEvent, TimestampedEvent>(mainHandler),
    OfflineEventEmitter {
    override fun <T : OfflineEvent> emit(event: T) {
        dispatch(event)
    }
}
