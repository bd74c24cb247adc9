package com.bitmovin.player.base.coroutines

import com.bitmovin.player.base.internal.util.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * A [DispatcherProvider] that returns the main, default and IO dispatchers.
 *
 * @property main The dispatcher associated with the main thread.
 * @property default The dispatcher for CPU-intensive coroutines.
 * @property io The dispatcher for IO operations.
 */
internal class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Dispatchers are read once and kept, so every getter returns the same instance for the life
     * of this provider.
     */
    private val defaultDispatcher = Dispatchers.Default
    /**
     * Dispatchers.Main needs a main dispatcher on the classpath, and this property is read as soon
     * as the provider is built.
     */
    private val mainDispatcher = Dispatchers.Main
    private val ioDispatcher = Dispatchers.IO

    override val main: MainCoroutineDispatcher
        get() = mainDispatcher

    override val default: CoroutineDispatcher
        get() = defaultDispatcher

    override val io: CoroutineDispatcher
        get() = ioDispatcher
}
