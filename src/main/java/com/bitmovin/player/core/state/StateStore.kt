package com.bitmovin.player.core.state

import kotlin.reflect.KClass

/**
 * States are keyed by their class together with an optional id, so one class can hold several
 * states with different ids.
 */
internal interface StateStore {
    /**
     * Dispatches the given [action] to the store. Checks for nested actions as well, and dispatches them individually.
     */
    infix fun dispatch(action: Action)

    /**
     * Adds the given [state] to the store.
     *
     * @throws StateAlreadyRegisteredException if a state with the same [KClass], and state id already exists
     * in this store.
     */
    fun addState(state: IdentifiedState<*>)

    /**
     * Removes the [IdentifiedState] of the given [stateClass] belonging to [id].
     *
     * No op if [IdentifiedState] is not registered to this store.
     */
    fun removeState(stateClass: KClass<out IdentifiedState<*>>, id: String? = null)

    /**
     * Returns the [IdentifiedState] of the given [stateClass] belonging to [id]. Expected to throw if the state does
     * not exist in the store.
     *
     * @throws StateNotRegisteredException if no matching state was found.
     */
    fun <T : IdentifiedState<*>> requireState(stateClass: KClass<out T>, id: String? = null): T

    /**
     * Returns the [IdentifiedState] of the given [stateClass] instance belonging to [id], or `null` if no
     * matching [IdentifiedState] was found.
     */
    fun <T : IdentifiedState<*>> findState(stateClass: KClass<out T>, id: String? = null): T?
}
