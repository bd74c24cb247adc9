/*
 * Emits cast events through an EventBus built on the main handler; emit simply forwards each event
 * to dispatch.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.event.PrivateCastEvent

internal class CastEventEmitter2(mainHandler: Handler) :
    EventBus<Event, PrivateCastEvent>(mainHandler), CastEventEmitter {

    override fun <E : Event> emit(event: E) = dispatch(event)
}
