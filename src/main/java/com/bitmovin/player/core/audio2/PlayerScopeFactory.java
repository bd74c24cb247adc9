package com.bitmovin.player.core.audio2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

/**
 * Gives a new PlayerScopeController per get from the source state, the track selector and the
 * scope provider.
 */
public final class PlayerScopeFactory implements u4.Factory<PlayerScopeController> {
    private final y4.Provider<ScopeProvider> scopeProvider;
    private final y4.Provider<SourceStateHolder> sourceProvider;
    private final y4.Provider<CustomTrackSelector> trackSelectorProvider;

    /**
     * The scope provider comes last here, unlike the audio processor factories where it comes
     * first.
     */
    public PlayerScopeFactory(y4.Provider<SourceStateHolder> provider, y4.Provider<CustomTrackSelector> provider2, y4.Provider<ScopeProvider> provider3) {
        this.sourceProvider = provider;
        this.trackSelectorProvider = provider2;
        this.scopeProvider = provider3;
    }

    @Override // y4.Provider
    public PlayerScopeController get() {
        return createController(this.sourceProvider.get(), this.trackSelectorProvider.get(), this.scopeProvider.get());
    }

    public static PlayerScopeFactory create(y4.Provider<SourceStateHolder> provider, y4.Provider<CustomTrackSelector> provider2, y4.Provider<ScopeProvider> provider3) {
        return new PlayerScopeFactory(provider, provider2, provider3);
    }

    /**
     * Builds a new controller on each call, so any state it holds is not shared.
     */
    public static PlayerScopeController createController(SourceStateHolder sourceStateHolder, CustomTrackSelector customTrackSelector, ScopeProvider scopeProvider) {
        return new PlayerScopeController(sourceStateHolder, customTrackSelector, scopeProvider);
    }
}
