package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.internal.InternalEventEmitter

/** The player's event emitter, under the name the playback core uses. */
typealias EventEmitter = EventEmitter3

/** The player's event emitter, as the cast components use it. */
typealias PlayerEventEmitter = EventEmitter3

/** The player's event emitter, as a source's emitter binds to it. */
typealias BindableEventEmitter = EventEmitter3

/** The event emitter of a source. */
typealias EventEmitterBase = InternalEventEmitter<SourceEvent>

/** The event emitter of a source, as the track components use it. */
typealias EventEmitter4 = InternalEventEmitter<SourceEvent>
