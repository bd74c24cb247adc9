package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

/**
 * Supplies a new CastMediaQueueSync on each get(), built from a CastContext, an EventEmitter3 and a
 * SourceProvider.
 */
public final class CastSessionFactory implements dagger.internal.Factory<CastMediaQueueSync> {
    private final javax.inject.Provider<CastContext> castContextProvider;
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    private final javax.inject.Provider<SourceProvider> sourceProvider;

    public CastSessionFactory(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<SourceProvider> sourceProvider) {
        this.castContextProvider = castContextProvider;
        this.eventBusProvider = eventBusProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override // javax.inject.Provider
    public CastMediaQueueSync get() {
        // The three providers are read in constructor order of CastMediaQueueSync; reordering the
        // arguments here would mismatch types and fail to compile rather than silently swap them.
        return newInstance((CastContext) this.castContextProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (SourceProvider) this.sourceProvider.get());
    }

    public static CastSessionFactory create(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<SourceProvider> sourceProvider) {
        return new CastSessionFactory(castContextProvider, eventBusProvider, sourceProvider);
    }

    /**
     * Static entry point so callers holding plain instances can build the object without wrapping
     * them in providers.
     */
    public static CastMediaQueueSync newInstance(CastContext castContext, EventEmitter3 eventEmitter3, SourceProvider sourceProvider) {
        return new CastMediaQueueSync(castContext, eventEmitter3, sourceProvider);
    }
}
