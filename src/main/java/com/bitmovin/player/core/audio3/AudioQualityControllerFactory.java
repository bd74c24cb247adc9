/*
 * Dagger factory for AudioQualityController. It holds seven providers, and get() takes one value
 * from each in the order of the controller's constructor, then createController builds a new
 * controller. That constructor calls attach, so every controller returned by get() has already
 * been attached.
 */
package com.bitmovin.player.core.audio3;

import android.os.Handler;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public final class AudioQualityControllerFactory implements dagger.internal.Factory<AudioQualityController> {
    /**
     * Which dependency each field holds: analyticsProvider holds the ConfigService, configProvider
     * the Handler, factoryProvider the ExoPlayerWrapper, handlerProvider the EventEmitter3,
     * scopeProvider the CustomTrackSelector, trackProvider the SourceProvider and
     * trackSelectionProvider the ExoTrackSelection.Factory.
     */
    private final javax.inject.Provider<ConfigService> analyticsProvider;
    private final javax.inject.Provider<Handler> configProvider;
    private final javax.inject.Provider<ExoPlayerWrapper> factoryProvider;
    private final javax.inject.Provider<EventEmitter3> handlerProvider;
    private final javax.inject.Provider<CustomTrackSelector> scopeProvider;
    private final javax.inject.Provider<SourceProvider> trackProvider;
    private final javax.inject.Provider<ExoTrackSelection.Factory> trackSelectionProvider;

    /**
     * Parameters follow the controller's constructor order: event emitter, source provider, config
     * service, player wrapper, track selector, track selection factory, handler. Each one is
     * stored in the field whose generic type matches it.
     */
    public AudioQualityControllerFactory(javax.inject.Provider<EventEmitter3> provider, javax.inject.Provider<SourceProvider> provider2, javax.inject.Provider<ConfigService> provider3, javax.inject.Provider<ExoPlayerWrapper> provider4, javax.inject.Provider<CustomTrackSelector> provider5, javax.inject.Provider<ExoTrackSelection.Factory> provider6, javax.inject.Provider<Handler> provider7) {
        this.handlerProvider = provider;
        this.trackProvider = provider2;
        this.analyticsProvider = provider3;
        this.factoryProvider = provider4;
        this.scopeProvider = provider5;
        this.trackSelectionProvider = provider6;
        this.configProvider = provider7;
    }

    @Override // javax.inject.Provider
    public AudioQualityController get() {
        // The argument order here mirrors the controller constructor. All seven types are
        // distinct, so getting the order wrong fails to compile instead of passing the wrong
        // object.
        return createController(this.handlerProvider.get(), this.trackProvider.get(), this.analyticsProvider.get(), this.factoryProvider.get(), this.scopeProvider.get(), this.trackSelectionProvider.get(), this.configProvider.get());
    }

    public static AudioQualityControllerFactory create(javax.inject.Provider<EventEmitter3> provider, javax.inject.Provider<SourceProvider> provider2, javax.inject.Provider<ConfigService> provider3, javax.inject.Provider<ExoPlayerWrapper> provider4, javax.inject.Provider<CustomTrackSelector> provider5, javax.inject.Provider<ExoTrackSelection.Factory> provider6, javax.inject.Provider<Handler> provider7) {
        return new AudioQualityControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static AudioQualityController createController(EventEmitter3 eventEmitter3, SourceProvider srcProvider, ConfigService playerSettings, ExoPlayerWrapper player, CustomTrackSelector trackSelector, ExoTrackSelection.Factory trackSelectionFactory, Handler trackHandler) {
        return new AudioQualityController(eventEmitter3, srcProvider, playerSettings, player, trackSelector, trackSelectionFactory, trackHandler);
    }
}
