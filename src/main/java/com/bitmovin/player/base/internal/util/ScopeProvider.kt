/*
 * Declares scope factories on the three dispatchers it exposes. The null name defaults live here,
 * because overriding functions inherit them and may not declare their own.
 */
package com.bitmovin.player.base.internal.util

import com.bitmovin.player.base.coroutines.DefaultScopeProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Creates coroutine scopes on the main, default and IO dispatchers; each scope is new and is
 * cancelled on its own. [name] names the scope's coroutines.
 */
interface ScopeProvider {
    val dispatchers: DispatcherProvider

    fun createMainScope(name: String? = null): CoroutineScope

    fun createDefaultScope(name: String? = null): CoroutineScope

    fun createIoScope(name: String? = null): CoroutineScope

    companion object {
        /**
         * Each call builds a new DefaultScopeProvider rather than returning a shared one.
         */
        @JvmStatic
        fun create(): ScopeProvider = DefaultScopeProvider()
    }
}
