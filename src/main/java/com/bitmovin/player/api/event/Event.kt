package com.bitmovin.player.api.event

import com.bitmovin.player.core.events.TimestampedEvent

/**
 * Base of every public event; the timestamp is set when the event is created and again when it
 * is dispatched.
 */
abstract class Event : TimestampedEvent()
