package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event

/**
 * Internal data class holding event subscriptions.
 */
internal data class Subscription<E : Event>(
    val action: (E) -> Unit,
    val removeAfterExecution: Boolean = false,
)
