/*
 * Exposes a main, a default and an IO dispatcher; code that takes this interface gets its
 * dispatchers from outside.
 */
package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The dispatchers that the player's coroutines run on.
 */
interface DispatcherProvider {
    val main: MainCoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
