package com.bitmovin.player.core.events

/**
 * Internal data class holding private event subscriptions.
 */
internal data class PrivateSubscription<E : TimestampedEvent>(
    val action: (E) -> Unit,
    val removeAfterExecution: Boolean = false,
)
