/*
 * Dagger factory building a VideoQualityTracker from eight dependencies: event emitter, device
 * information, source provider, config service, ExoPlayer wrapper, custom track selector, track
 * selection factory and an Android Handler. The constructor stores the providers in that order,
 * get resolves all of them on every call, and newInstance constructs the tracker.
 */
package com.bitmovin.player.core.quality;

import android.os.Handler;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.DeviceInformationProvider;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public final class VideoQualityTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider configServiceProvider;
    private final javax.inject.Provider customTrackSelectorProvider;
    private final javax.inject.Provider deviceInformationProviderProvider;
    private final javax.inject.Provider eventEmitter3Provider;
    private final javax.inject.Provider exoPlayerWrapperProvider;
    private final javax.inject.Provider factoryProvider;
    private final javax.inject.Provider handlerProvider;
    private final javax.inject.Provider sourceProviderProvider;

    /**
     * Positions one to eight must match newInstance. The fields are declared in alphabetical
     * order, so read the assignments, not the declarations, to see which provider goes where.
     */
    public VideoQualityTrackerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        this.eventEmitter3Provider = provider;
        this.deviceInformationProviderProvider = provider2;
        this.sourceProviderProvider = provider3;
        this.configServiceProvider = provider4;
        this.exoPlayerWrapperProvider = provider5;
        this.customTrackSelectorProvider = provider6;
        // provider7 supplies the ExoTrackSelection.Factory and provider8 the Handler. The tracker
        // constructor passes both straight on to its QualitySelector base.
        this.factoryProvider = provider7;
        this.handlerProvider = provider8;
    }

    @Override
    public VideoQualityTracker get() {
        // Every call resolves all eight providers and runs the tracker constructor, which calls
        // initialize and reads the display size, so get has side effects beyond creating an
        // object.
        return newInstance((EventEmitter3) this.eventEmitter3Provider.get(), (DeviceInformationProvider) this.deviceInformationProviderProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (ConfigService) this.configServiceProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (CustomTrackSelector) this.customTrackSelectorProvider.get(), (ExoTrackSelection.Factory) this.factoryProvider.get(), (Handler) this.handlerProvider.get());
    }

    public static VideoQualityTrackerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        return new VideoQualityTrackerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Direct construction path shared with get. Callers must pass a non-null
     * DeviceInformationProvider, because the tracker constructor calls getDisplaySize on it.
     */
    public static VideoQualityTracker newInstance(EventEmitter3 eventEmitter3, DeviceInformationProvider deviceInformationProvider, SourceProvider sourceProvider, ConfigService configService, ExoPlayerWrapper exoPlayerWrapper, CustomTrackSelector customTrackSelector, ExoTrackSelection.Factory factory, Handler handler) {
        return new VideoQualityTracker(eventEmitter3, deviceInformationProvider, sourceProvider, configService, exoPlayerWrapper, customTrackSelector, factory, handler);
    }
}
