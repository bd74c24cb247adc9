/*
 * Wraps three injected providers so a dependency graph can obtain DownloadQualityTracker objects;
 * create() only stores the providers, get() resolves them in id, state holder, emitter order and
 * delegates to createInstance, which calls the constructor directly. No tracker is kept, so
 * callers that need one instance must hold on to it themselves.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Builds a new DownloadQualityTracker per get() from an id, source state holder and InternalEventEmitter<SourceEvent>.
 */
public final class PlaylistFactory implements dagger.internal.Factory {
    private final javax.inject.Provider idProvider;
    private final javax.inject.Provider parametersProvider;
    private final javax.inject.Provider rendererProvider;

    /**
     * The three providers are kept unresolved; the second must yield a SourceStateHolder despite
     * its field name parametersProvider.
     */
    public PlaylistFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.idProvider = provider;
        this.parametersProvider = provider2;
        this.rendererProvider = provider3;
    }

    @Override
    public DownloadQualityTracker get() {
        // The field named rendererProvider must supply an InternalEventEmitter<SourceEvent>; all providers are
        // resolved on each call.
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.parametersProvider.get(), (InternalEventEmitter<SourceEvent>) this.rendererProvider.get());
    }

    public static PlaylistFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new PlaylistFactory(provider, provider2, provider3);
    }

    /**
     * Lets callers that already hold the three values skip the providers entirely.
     */
    public static DownloadQualityTracker createInstance(String str, SourceStateHolder sourceStateHolder, InternalEventEmitter<SourceEvent> eventEmitter4) {
        return new DownloadQualityTracker(str, sourceStateHolder, eventEmitter4);
    }
}
