/*
 * flow, asFlow() and asStateFlow() all return the same stateFlow, so every collector sees one
 * underlying StateFlow.
 */
package com.bitmovin.player.core.state

import kotlinx.coroutines.flow.StateFlow

/**
 * The flow of the state's changes, under the names its readers use.
 */
internal val <T> ReadableState<T>.flow: StateFlow<T>
    get() = stateFlow

internal fun <T> ReadableState<T>.asFlow(): StateFlow<T> = stateFlow

internal fun <T> ReadableState<T>.asStateFlow(): StateFlow<T> = stateFlow
