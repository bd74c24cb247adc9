/*
 * Dagger factory for PlayerScopeController. get() takes one SourceStateHolder, one
 * CustomTrackSelector and one ScopeProvider, in that order, from its providers and passes them to
 * createController, which builds a new controller on each call.
 */
package com.bitmovin.player.core.audio2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

public final class PlayerScopeFactory implements dagger.internal.Factory<PlayerScopeController> {
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    private final javax.inject.Provider<SourceStateHolder> sourceProvider;
    private final javax.inject.Provider<CustomTrackSelector> trackSelectorProvider;

    /**
     * Arguments arrive in the order SourceStateHolder, CustomTrackSelector, ScopeProvider, which
     * is not the order the fields are declared in. Each argument goes to the field of matching
     * generic type, so a swap would not compile.
     */
    public PlayerScopeFactory(javax.inject.Provider<SourceStateHolder> provider, javax.inject.Provider<CustomTrackSelector> provider2, javax.inject.Provider<ScopeProvider> provider3) {
        this.sourceProvider = provider;
        this.trackSelectorProvider = provider2;
        this.scopeProvider = provider3;
    }

    @Override // javax.inject.Provider
    public PlayerScopeController get() {
        return createController(this.sourceProvider.get(), this.trackSelectorProvider.get(), this.scopeProvider.get());
    }

    public static PlayerScopeFactory create(javax.inject.Provider<SourceStateHolder> provider, javax.inject.Provider<CustomTrackSelector> provider2, javax.inject.Provider<ScopeProvider> provider3) {
        return new PlayerScopeFactory(provider, provider2, provider3);
    }

    /**
     * Builds the controller from values that are already resolved; get() delegates here, so both
     * ways of creating it pass the arguments in the same order.
     */
    public static PlayerScopeController createController(SourceStateHolder sourceStateHolder, CustomTrackSelector customTrackSelector, ScopeProvider scopeProvider) {
        return new PlayerScopeController(sourceStateHolder, customTrackSelector, scopeProvider);
    }
}
