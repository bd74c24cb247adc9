/*
 * Wraps one ScopeProvider into a new ScopedComponent: get() reads the single provider, casts its
 * value and passes it to the ScopedComponent constructor through newInstance.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.base.internal.util.ScopeProvider;

public final class ScopeProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider scopeProvider;

    public ScopeProviderFactory(javax.inject.Provider provider) {
        this.scopeProvider = provider;
    }

    @Override
    public ScopedComponent get() {
        // A provider that returns something other than a ScopeProvider throws ClassCastException
        // here.
        return newInstance((ScopeProvider) this.scopeProvider.get());
    }

    public static ScopeProviderFactory create(javax.inject.Provider provider) {
        return new ScopeProviderFactory(provider);
    }

    public static ScopedComponent newInstance(ScopeProvider scopeProvider) {
        return new ScopedComponent(scopeProvider);
    }
}
