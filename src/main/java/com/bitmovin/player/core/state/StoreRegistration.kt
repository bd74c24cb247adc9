/*
 * Map key pairing a state class with its optional id; equality compares both.
 */
package com.bitmovin.player.core.state

import kotlin.reflect.KClass

internal data class StoreRegistration(val stateClass: KClass<out IdentifiedState<*>>, val storeId: String?)
