package com.bitmovin.player.core.state

/**
 * A null stateId is allowed and appears as "null" in registration errors.
 */
internal sealed class IdentifiedState<T : Action>(
    val stateId: String? = null,
) {
    /**
     * Applies the given action to this state.
     */
    abstract fun reduce(action: T)
}
