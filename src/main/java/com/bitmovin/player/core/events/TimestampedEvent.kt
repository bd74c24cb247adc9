/*
 * Base for private events, stamped with wall-clock milliseconds at construction.
 */
package com.bitmovin.player.core.events

abstract class TimestampedEvent {

    var timestamp: Long = System.currentTimeMillis()
}
