/*
 * Obtains a ScopeProvider by calling its create factory.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.base.internal.util.ScopeProvider

internal abstract class ScopeModule {
    companion object {
        fun createScopeProvider(): ScopeProvider {
            return ScopeProvider.create()
        }
    }
}
