package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.core.internal.InternalEventEmitter

/**
 * The event emitter of a cast session: public events, and the private events between the player
 * and its cast receiver.
 */
interface CastEventEmitter : InternalEventEmitter<Event>, PrivateEventSubscriber<PrivateCastEvent>
