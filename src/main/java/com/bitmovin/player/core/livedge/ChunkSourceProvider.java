/*
 * Implements Dagger's Factory contract for DefaultPlaybackTimeTranslator. It keeps four untyped
 * providers and, on each get, pulls one value from each, casts it and passes it to the constructor
 * through newInstance.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;

public final class ChunkSourceProvider implements dagger.internal.Factory {

    private final javax.inject.Provider scopeProviderProvider;

    private final javax.inject.Provider playerStoreProvider;

    /**
     * Both audio providers must yield a PlaybackTimeProvider2. They are passed by position, so
     * swapping the first and second changes which one the translator receives in which slot.
     */
    private final javax.inject.Provider firstAudioProvider;

    private final javax.inject.Provider secondAudioProvider;

    public ChunkSourceProvider(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider firstAudioProvider, javax.inject.Provider secondAudioProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.firstAudioProvider = firstAudioProvider;
        this.secondAudioProvider = secondAudioProvider;
    }

    @Override
    public DefaultPlaybackTimeTranslator get() {
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlaybackStateHolder) this.playerStoreProvider.get(), (PlaybackTimeProvider2) this.firstAudioProvider.get(), (PlaybackTimeProvider2) this.secondAudioProvider.get());
    }

    public static ChunkSourceProvider create(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider firstAudioProvider, javax.inject.Provider secondAudioProvider) {
        return new ChunkSourceProvider(scopeProviderProvider, playerStoreProvider, firstAudioProvider, secondAudioProvider);
    }

    public static DefaultPlaybackTimeTranslator newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, PlaybackTimeProvider2 firstAudio, PlaybackTimeProvider2 secondAudio) {
        return new DefaultPlaybackTimeTranslator(scopeProvider, playerStore, firstAudio, secondAudio);
    }
}
