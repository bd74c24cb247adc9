/*
 * Builds PlaybackStateController objects from six providers: a scope provider, the player store,
 * the event emitter, two playback services and a playback time translator. get resolves each
 * provider, casts the value and passes it to newInstance, which calls the constructor.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.livedge.PlaybackTimeTranslator;

public final class PlaybackStateControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider localPlaybackService;
    private final javax.inject.Provider playbackTimeTranslator;
    private final javax.inject.Provider remotePlaybackService;
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider store;

    /**
     * Unlike the neighbouring factories, the ScopeProvider comes first here and the store second.
     * The local playback service is fourth and the remote one fifth.
     */
    public PlaybackStateControllerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.scopeProvider = provider;
        this.store = provider2;
        this.eventEmitter = provider3;
        this.localPlaybackService = provider4;
        this.remotePlaybackService = provider5;
        this.playbackTimeTranslator = provider6;
    }

    @Override
    public PlaybackStateController get() {
        // Both playback service values are cast to PlaybackService, so swapping the local and
        // remote providers would pass these casts silently. Only their position keeps local ahead
        // of remote.
        return newInstance((ScopeProvider) this.scopeProvider.get(), (PlaybackStateHolder) this.store.get(), (EventEmitter3) this.eventEmitter.get(), (PlaybackService) this.localPlaybackService.get(), (PlaybackService) this.remotePlaybackService.get(), (PlaybackTimeTranslator) this.playbackTimeTranslator.get());
    }

    public static PlaybackStateControllerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new PlaybackStateControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * playbackService receives the local service and playbackService2 the remote one. Callers must
     * keep that order, because the types cannot tell them apart.
     */
    public static PlaybackStateController newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, EventEmitter3 eventEmitter, PlaybackService playbackService, PlaybackService playbackService2, PlaybackTimeTranslator playbackTimeTranslator) {
        return new PlaybackStateController(scopeProvider, playerStore, eventEmitter, playbackService, playbackService2, playbackTimeTranslator);
    }
}
