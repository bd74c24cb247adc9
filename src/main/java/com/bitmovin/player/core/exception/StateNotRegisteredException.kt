/*
 * Thrown when no state is registered for a class and ID; the message names both.
 */
package com.bitmovin.player.core.exception

import kotlin.reflect.KClass

internal class StateNotRegisteredException(stateClass: KClass<*>, id: String?)
    : RuntimeException("No state for ${stateClass.simpleName} with ID $id is registered.")
