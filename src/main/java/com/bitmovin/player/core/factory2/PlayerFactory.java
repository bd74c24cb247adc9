/*
 * Assembles a SourceListManager from eight dependencies. The constructor stores eight providers,
 * and each get() call asks every one of them for a value. The values are cast to their expected
 * types in constructor order and passed to createInstance, which forwards them unchanged to the
 * SourceListManager constructor. Nothing is cached here, so every get() creates a new manager and
 * triggers eight upstream get() calls.
 */
package com.bitmovin.player.core.factory2;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.cast.CastRemoteSourceLoader;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.playback.PlaylistManager;
import com.bitmovin.player.core.playback.PlaylistSink;
import com.bitmovin.player.core.playback.SourceProvider;

public final class PlayerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider bufferProvider;
    private final javax.inject.Provider cacheProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider loaderProvider;
    private final javax.inject.Provider playerProvider;
    private final javax.inject.Provider streamProvider;
    private final javax.inject.Provider trackProvider;

    /**
     * Argument order is binding: the first feeds the PlaybackStateHolder, then PlaylistSink,
     * SourceProvider, EventEmitter3, PlaylistManager, CastRemoteSourceLoader and two
     * PlaybackService values. Reordering breaks casts in get() at runtime.
     */
    public PlayerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        // Field names do not follow the value types. configProvider carries the
        // PlaybackStateHolder, playerProvider the PlaylistSink, streamProvider the SourceProvider
        // and trackProvider the EventEmitter3. eventProvider carries the PlaylistManager,
        // loaderProvider the CastRemoteSourceLoader, and cacheProvider and bufferProvider the
        // first and second PlaybackService.
        this.configProvider = provider;
        this.playerProvider = provider2;
        this.streamProvider = provider3;
        this.trackProvider = provider4;
        this.eventProvider = provider5;
        this.loaderProvider = provider6;
        this.cacheProvider = provider7;
        this.bufferProvider = provider8;
    }

    public static PlayerFactory createProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        return new PlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Both trailing parameters have the type PlaybackService, so the compiler cannot catch a swap;
     * the seventh and eighth arguments reach the manager in exactly the order given.
     */
    public static SourceListManager createInstance(PlaybackStateHolder playerStore, PlaylistSink playlistSink, SourceProvider sourceProvider, EventEmitter3 eventEmitter3, PlaylistManager playlistManager, CastRemoteSourceLoader castRemoteSourceLoader, PlaybackService playbackService, PlaybackService playbackService2) {
        return new SourceListManager(playerStore, playlistSink, sourceProvider, eventEmitter3, playlistManager, castRemoteSourceLoader, playbackService, playbackService2);
    }

    @Override
    public SourceListManager get() {
        // Both PlaybackService casts succeed for any instance of that type, so exchanging
        // cacheProvider and bufferProvider would raise no exception at runtime.
        return createInstance((PlaybackStateHolder) this.configProvider.get(), (PlaylistSink) this.playerProvider.get(), (SourceProvider) this.streamProvider.get(), (EventEmitter3) this.trackProvider.get(), (PlaylistManager) this.eventProvider.get(), (CastRemoteSourceLoader) this.loaderProvider.get(), (PlaybackService) this.cacheProvider.get(), (PlaybackService) this.bufferProvider.get());
    }
}
