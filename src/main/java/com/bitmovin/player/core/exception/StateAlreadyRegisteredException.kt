/*
 * Thrown when a state of the same class and ID is registered twice; the message names both.
 */
package com.bitmovin.player.core.exception

import com.bitmovin.player.core.state.IdentifiedState

internal class StateAlreadyRegisteredException(state: IdentifiedState<*>, id: String?) :
    RuntimeException("A state for ${state::class.simpleName} with ID $id is already registered.")
