package com.bitmovin.player.base.coroutines

import com.bitmovin.player.base.internal.util.DispatcherProvider
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.CoroutineScope

/**
 * A [ScopeProvider] that creates [CoroutineScope]s on the provided dispatchers.
 *
 * @property dispatchers The [DispatcherProvider] for the base dispatchers.
 */
internal class DefaultScopeProvider : ScopeProvider {
    /**
     * Each scope provider owns its own dispatcher provider; the dispatchers themselves are shared
     * singletons.
     */
    override val dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    /**
     * Every call returns a new scope, so cancelling one does not affect the others.
     */
    override fun createDefaultScope(name: String?): CoroutineScope =
        newScope(dispatchers.default, name)

    override fun createIoScope(name: String?): CoroutineScope =
        newScope(dispatchers.io, name)

    override fun createMainScope(name: String?): CoroutineScope =
        newScope(dispatchers.main, name)
}
