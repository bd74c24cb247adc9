/*
 * Builds MetadataService instances on demand for a Dagger object graph. The constructor keeps five
 * raw providers. Each get() asks every provider for one value, casts it to the type at the same
 * position and passes the five values to newInstance, which calls the MetadataService constructor.
 * The factory holds no state besides the provider references, so what get() returns depends only
 * on what those providers return.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;

public final class ScopedComponentFactory implements dagger.internal.Factory {
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider source;
    private final javax.inject.Provider clock;
    private final javax.inject.Provider tracker;
    private final javax.inject.Provider settings;

    /**
     * Arguments are stored by position alone. All of them are raw Provider, so passing them in a
     * different order still compiles and fails only with a ClassCastException inside get().
     */
    public ScopedComponentFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.scopeProvider = provider;
        this.source = provider2;
        this.clock = provider3;
        this.tracker = provider4;
        this.settings = provider5;
    }

    /**
     * The field names do not match what is read from them: "source" is cast to PlaybackStateHolder,
     * "clock" to EventEmitter3 and "tracker" to SourceProvider.
     */
    @Override
    public MetadataService get() {
        return newInstance((ScopeProvider) this.scopeProvider.get(), (PlaybackStateHolder) this.source.get(), (EventEmitter3) this.clock.get(), (SourceProvider) this.tracker.get(), (ExoPlayerWrapper) this.settings.get());
    }

    public static ScopedComponentFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new ScopedComponentFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Constructs directly from ready objects without touching the providers. get() delegates here,
     * so both paths share one constructor call.
     */
    public static MetadataService newInstance(ScopeProvider scopeProvider, PlaybackStateHolder store, EventEmitter3 eventEmitter, SourceProvider tracker, ExoPlayerWrapper exoPlayerWrapper) {
        return new MetadataService(scopeProvider, store, eventEmitter, tracker, exoPlayerWrapper);
    }
}
