/*
 * Supplies AnalyticsObserver objects built from a PlaybackStateHolder, a SourceProvider and an
 * ExoPlayerWrapper. Each is resolved from its own provider on every get() call and passed through
 * newInstance to the observer's constructor.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackSourceFactory implements Factory<AnalyticsObserver> {
    /**
     * sourceProvider yields the PlaybackStateHolder, listenerProvider the SourceProvider and
     * contextProvider the ExoPlayerWrapper.
     */
    private final Provider<PlaybackStateHolder> sourceProvider;
    private final Provider<SourceProvider> listenerProvider;
    private final Provider<ExoPlayerWrapper> contextProvider;

    public PlaybackSourceFactory(Provider<PlaybackStateHolder> sourceProvider, Provider<SourceProvider> listenerProvider, Provider<ExoPlayerWrapper> contextProvider) {
        this.sourceProvider = sourceProvider;
        this.listenerProvider = listenerProvider;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public AnalyticsObserver get() {
        // A fresh AnalyticsObserver is constructed per call, so two calls give two separate
        // observers over whatever the three providers return at that moment.
        return newInstance(this.sourceProvider.get(), this.listenerProvider.get(), this.contextProvider.get());
    }

    public static PlaybackSourceFactory create(Provider<PlaybackStateHolder> sourceProvider, Provider<SourceProvider> listenerProvider, Provider<ExoPlayerWrapper> contextProvider) {
        return new PlaybackSourceFactory(sourceProvider, listenerProvider, contextProvider);
    }

    public static AnalyticsObserver newInstance(PlaybackStateHolder playerStore, SourceProvider sourceProvider, ExoPlayerWrapper exoPlayerWrapper) {
        return new AnalyticsObserver(playerStore, sourceProvider, exoPlayerWrapper);
    }
}
