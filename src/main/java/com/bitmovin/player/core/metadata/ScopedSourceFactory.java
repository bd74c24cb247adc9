package com.bitmovin.player.core.metadata;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.Scheduler2;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Builds a DashEventStreamMetadataTranslator from six providers; the providers are passed by
 * position, so their order must match the constructor's parameter order.
 */
public final class ScopedSourceFactory implements u4.b_2 {
    private final y4.a scopeProvider;
    private final y4.a name;
    private final y4.a sessionState;
    private final y4.a repository;
    private final y4.a settings;
    private final y4.a holder;

    public ScopedSourceFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6) {
        this.scopeProvider = provider;
        this.name = provider2;
        this.sessionState = provider3;
        this.repository = provider4;
        this.settings = provider5;
        this.holder = provider6;
    }

    /**
     * Each call reads every provider once and builds a new translator. The casts are unchecked, so
     * a provider in the wrong slot fails here with a ClassCastException.
     */
    @Override
    public DashEventStreamMetadataTranslator get() {
        return newInstance((ScopeProvider) this.scopeProvider.get(), (String) this.name.get(), (SourceStateHolder) this.sessionState.get(), (EventEmitter4) this.repository.get(), (ExoPlayerWrapper) this.settings.get(), (Scheduler2) this.holder.get());
    }

    public static ScopedSourceFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6) {
        return new ScopedSourceFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The first argument is the scope provider, followed by the name string; ScopedStreamFactory
     * takes these two the other way round.
     */
    public static DashEventStreamMetadataTranslator newInstance(ScopeProvider scopeProvider, String str, SourceStateHolder sourceStateHolder, EventEmitter4 eventEmitter4, ExoPlayerWrapper exoPlayerWrapper, Scheduler2<MetadataHolder> scheduler2) {
        return new DashEventStreamMetadataTranslator(scopeProvider, str, sourceStateHolder, eventEmitter4, exoPlayerWrapper, scheduler2);
    }
}
