package com.bitmovin.player.core.playback;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.livedge.LiveEdgeProvider;
import com.bitmovin.player.core.livedge.LiveEdgeUpdateListener;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a LocalStartOffsetService from six providers. The field names do not match the types:
 * "sourceRepository" supplies PlayerStore, "clock" supplies TimeShiftService and "config" supplies
 * LiveEdgeUpdateListener.
 */
public final class SourceProviderFactory implements u4.b_2 {
    private final y4.a sourceRepository;
    private final y4.a settings;
    private final y4.a scopeProvider;
    private final y4.a clock;
    private final y4.a config;
    private final y4.a holder;

    public SourceProviderFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6) {
        this.sourceRepository = provider;
        this.settings = provider2;
        this.scopeProvider = provider3;
        this.clock = provider4;
        this.config = provider5;
        this.holder = provider6;
    }

    /**
     * Every call creates a new service. A misordered provider fails here as a ClassCastException.
     */
    @Override
    public LocalStartOffsetService get() {
        return newInstance((PlayerStore) this.sourceRepository.get(), (SourceProvider) this.settings.get(), (ScopeProvider) this.scopeProvider.get(), (TimeShiftService) this.clock.get(), (LiveEdgeUpdateListener) this.config.get(), (LiveEdgeProvider) this.holder.get());
    }

    public static SourceProviderFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6) {
        return new SourceProviderFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static LocalStartOffsetService newInstance(PlayerStore store, SourceProvider sourceProvider, ScopeProvider scopeProvider, TimeShiftService timeShiftService, LiveEdgeUpdateListener liveEdgeUpdateListener, LiveEdgeProvider liveEdgeProvider) {
        return new LocalStartOffsetService(store, sourceProvider, scopeProvider, timeShiftService, liveEdgeUpdateListener, liveEdgeProvider);
    }
}
