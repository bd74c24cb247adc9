/*
 * Produces LocalStartOffsetService objects for a Dagger graph. Each get() reads six raw providers
 * left to right, casts their values to the service's parameter types and passes them through
 * newInstance to the LocalStartOffsetService constructor, keeping no state besides the provider
 * references.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.livedge.LiveEdgeProvider;
import com.bitmovin.player.core.livedge.LiveEdgeUpdateListener;

/**
 * Builds a LocalStartOffsetService from six providers. The field names do not match the types:
 * "sourceRepository" supplies PlaybackStateHolder, "clock" supplies TimeShifter and "config" supplies
 * LiveEdgeUpdateListener.
 */
public final class SourceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider sourceRepository;
    /**
     * Supplies the SourceProvider, the second constructor argument.
     */
    private final javax.inject.Provider settings;
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider clock;
    private final javax.inject.Provider config;
    /**
     * Supplies the LiveEdgeProvider, the last argument, which is distinct from the
     * LiveEdgeUpdateListener read from config.
     */
    private final javax.inject.Provider holder;

    /**
     * Bound by position only. As all parameters are raw Provider, a misordered call compiles and
     * fails with ClassCastException in get().
     */
    public SourceProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.sourceRepository = provider;
        this.settings = provider2;
        this.scopeProvider = provider3;
        this.clock = provider4;
        this.config = provider5;
        this.holder = provider6;
    }

    @Override
    public LocalStartOffsetService get() {
        // If one provider throws, those after it in this list are not read and no service is
        // built.
        return newInstance((PlaybackStateHolder) this.sourceRepository.get(), (SourceProvider) this.settings.get(), (ScopeProvider) this.scopeProvider.get(), (TimeShifter) this.clock.get(), (LiveEdgeUpdateListener) this.config.get(), (LiveEdgeProvider) this.holder.get());
    }

    public static SourceProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new SourceProviderFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds from ready objects without providers; get() delegates here.
     */
    public static LocalStartOffsetService newInstance(PlaybackStateHolder store, SourceProvider sourceProvider, ScopeProvider scopeProvider, TimeShifter timeShiftService, LiveEdgeUpdateListener liveEdgeUpdateListener, LiveEdgeProvider liveEdgeProvider) {
        return new LocalStartOffsetService(store, sourceProvider, scopeProvider, timeShiftService, liveEdgeUpdateListener, liveEdgeProvider);
    }
}
