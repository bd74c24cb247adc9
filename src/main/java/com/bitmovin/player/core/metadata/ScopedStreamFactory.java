/*
 * Builds ScteMetadataTranslator instances for a Dagger graph. Six raw providers are stored in
 * constructor order. Each get() reads them left to right, casts the values and passes them by
 * position to newInstance, which calls the translator's constructor; no other state is kept.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.Scheduler2;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class ScopedStreamFactory implements dagger.internal.Factory {
    /**
     * Unlike ScopedSourceFactory, the String provider comes first here and the ScopeProvider
     * second, matching the ScteMetadataTranslator constructor order.
     */
    private final javax.inject.Provider name;
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider sessionState;
    private final javax.inject.Provider repository;
    private final javax.inject.Provider settings;
    private final javax.inject.Provider holder;

    public ScopedStreamFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.name = provider;
        this.scopeProvider = provider2;
        this.sessionState = provider3;
        this.repository = provider4;
        this.settings = provider5;
        this.holder = provider6;
    }

    @Override
    public ScteMetadataTranslator get() {
        // Unchecked casts to InternalEventEmitter<SourceEvent> and raw Scheduler2 test only the
        // erased class, so a mismatched type argument passes this line unnoticed.
        return newInstance((String) this.name.get(), (ScopeProvider) this.scopeProvider.get(), (SourceStateHolder) this.sessionState.get(), (InternalEventEmitter<SourceEvent>) this.repository.get(), (ExoPlayerWrapper) this.settings.get(), (Scheduler2) this.holder.get());
    }

    public static ScopedStreamFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new ScopedStreamFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds from ready objects, skipping the providers. get() delegates here, so a constructor
     * change needs edits only in this call and in the cast list above.
     */
    public static ScteMetadataTranslator newInstance(String str, ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, InternalEventEmitter<SourceEvent> eventEmitter4, ExoPlayerWrapper exoPlayerWrapper, Scheduler2<MetadataHolder> scheduler2) {
        return new ScteMetadataTranslator(str, scopeProvider, sourceStateHolder, eventEmitter4, exoPlayerWrapper, scheduler2);
    }
}
