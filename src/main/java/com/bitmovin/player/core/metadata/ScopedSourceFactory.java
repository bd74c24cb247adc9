/*
 * Builds DashEventStreamMetadataTranslator instances for a Dagger graph. The six raw providers are
 * saved in constructor order. get() reads each one once, left to right, casts the values to the
 * expected types and forwards them by position to newInstance, which calls the translator's
 * constructor.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.Scheduler2;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class ScopedSourceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider scopeProvider;
    /**
     * Supplies the String that goes second to the translator; a non-String binding throws
     * ClassCastException in get().
     */
    private final javax.inject.Provider name;
    private final javax.inject.Provider sessionState;
    private final javax.inject.Provider repository;
    private final javax.inject.Provider settings;
    private final javax.inject.Provider holder;

    public ScopedSourceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.scopeProvider = provider;
        this.name = provider2;
        this.sessionState = provider3;
        this.repository = provider4;
        this.settings = provider5;
        this.holder = provider6;
    }

    @Override
    public DashEventStreamMetadataTranslator get() {
        // The casts to InternalEventEmitter<SourceEvent> and raw Scheduler2 check only the erased
        // class, so a wrong type argument is not detected on this line. If any provider throws,
        // the later ones are not called and no translator is built.
        return newInstance((ScopeProvider) this.scopeProvider.get(), (String) this.name.get(), (SourceStateHolder) this.sessionState.get(), (InternalEventEmitter<SourceEvent>) this.repository.get(), (ExoPlayerWrapper) this.settings.get(), (Scheduler2) this.holder.get());
    }

    public static ScopedSourceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new ScopedSourceFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Takes ScopeProvider first and the String second, unlike ScopedStreamFactory, whose
     * translator takes the String first.
     */
    public static DashEventStreamMetadataTranslator newInstance(ScopeProvider scopeProvider, String str, SourceStateHolder sourceStateHolder, InternalEventEmitter<SourceEvent> eventEmitter4, ExoPlayerWrapper exoPlayerWrapper, Scheduler2<MetadataHolder> scheduler2) {
        return new DashEventStreamMetadataTranslator(scopeProvider, str, sourceStateHolder, eventEmitter4, exoPlayerWrapper, scheduler2);
    }
}
