package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event

/**
 * Internal data class holding lists of event listener subscriptions.
 */
internal data class SubscriptionHolder<E : Event>(
    val internal: List<Subscription<out E>> = emptyList(),
    val external: List<Subscription<out E>> = emptyList(),
)
