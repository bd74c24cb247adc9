package com.bitmovin.player.core.metadata;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a MetadataService from five providers, which are matched to the constructor purely by
 * position.
 */
public final class ScopedComponentFactory implements u4.b_2 {
    private final y4.a scopeProvider;
    private final y4.a source;
    private final y4.a clock;
    private final y4.a tracker;
    private final y4.a settings;

    public ScopedComponentFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5) {
        this.scopeProvider = provider;
        this.source = provider2;
        this.clock = provider3;
        this.tracker = provider4;
        this.settings = provider5;
    }

    /**
     * The field names do not match what is read from them: "source" is cast to PlayerStore,
     * "clock" to EventEmitter3 and "tracker" to SourceProvider.
     */
    @Override
    public MetadataService get() {
        return newInstance((ScopeProvider) this.scopeProvider.get(), (PlayerStore) this.source.get(), (EventEmitter3) this.clock.get(), (SourceProvider) this.tracker.get(), (ExoPlayerWrapper) this.settings.get());
    }

    public static ScopedComponentFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5) {
        return new ScopedComponentFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static MetadataService newInstance(ScopeProvider scopeProvider, PlayerStore store, EventEmitter3 eventEmitter, SourceProvider tracker, ExoPlayerWrapper exoPlayerWrapper) {
        return new MetadataService(scopeProvider, store, eventEmitter, tracker, exoPlayerWrapper);
    }
}
