/*
 * Exposes a value both as a current snapshot and as an observable StateFlow.
 */
package com.bitmovin.player.core.state

import kotlinx.coroutines.flow.StateFlow

interface ReadableState<out T> {
    val value: T
    val stateFlow: StateFlow<T>
}
