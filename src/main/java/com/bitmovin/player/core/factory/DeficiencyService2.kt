/*
 * emitEvent and sendEvent both just call handle and add no behaviour of their own.
 */
package com.bitmovin.player.core.factory

import com.bitmovin.player.api.event.Event

/**
 * Reports the errors and warnings of one source as events.
 */
internal interface DeficiencyService2 : DeficiencyService {
    fun emitEvent(event: Event) = handle(event)

    fun sendEvent(event: Event) = handle(event)
}
