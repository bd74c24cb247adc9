/*
 * Supplies a ScopeProvider created by ScopeModule.Companion.createScopeProvider. get() calls the
 * static provideScopeProvider on every request, and a null result raises NullPointerException from
 * checkNotNullFromProvides. The stateless factory is shared through the lazily initialized
 * InstanceHolder.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.base.internal.util.ScopeProvider;

public final class ScopeProviderFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final ScopeProviderFactory instance = new ScopeProviderFactory();

        public static ScopeProviderFactory getInstance() {
            return instance;
        }
    }

    public static ScopeProviderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ScopeProvider provideScopeProvider() {
        ScopeProvider createScopeProvider = ScopeModule.Companion.createScopeProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(createScopeProvider);
        return createScopeProvider;
    }

    @Override
    public ScopeProvider get() {
        return provideScopeProvider();
    }
}
