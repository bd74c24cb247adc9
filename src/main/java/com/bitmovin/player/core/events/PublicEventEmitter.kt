/*
 * Open EventBus of public player events whose emit forwards every event unchanged to dispatch.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event

open class PublicEventEmitter(
    mainHandler: Handler,
) : EventBus<Event, TimestampedEvent>(mainHandler), EventEmitter3 {

    override fun <E : Event> emit(event: E) = dispatch(event)
}
