/*
 * Builds LocalPlayer instances for a Dagger graph. The constructor stores eighteen raw providers
 * in the LocalPlayer parameter order. Each get() reads every provider once, left to right, casts
 * each value to the matching type and passes them all to newInstance, which calls the LocalPlayer
 * constructor. Apart from those references the factory holds no state, so every get() result
 * reflects only what the providers return at that moment.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.ads2.AdsConfigProvider;
import com.bitmovin.player.core.ads2.VolumeSynchronizer;
import com.bitmovin.player.core.audio3.AudioQualityProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.livedge.LiveLatencyController;
import com.bitmovin.player.core.livedge.PlaybackTimeProvider2;
import com.bitmovin.player.core.livedge.TimeChangedEventEmittingService;
import com.bitmovin.player.core.quality.VideoFrameRateProvider;
import com.bitmovin.player.core.quality.VideoQualityProvider;
import com.bitmovin.player.core.subtitle2.SubtitleProcessor;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.bitmovin.player.core.vr.VrComponent;

/**
 * Builds a LocalPlayer from eighteen providers, matched to the constructor by position. Some field
 * names differ from what they hold: "cast" supplies a PlaybackService, and "exoPlayer", which is last,
 * supplies the ExoPlayerWrapper.
 */
public final class PlayerApiFactory implements dagger.internal.Factory {
    /**
     * Supplies the PlaybackStateHolder, the first LocalPlayer argument.
     */
    private final javax.inject.Provider playerStore;
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider configService;
    /**
     * Positions 4 to 6 are LiveLatencyController, PlaybackTimeProvider2 and
     * TimeChangedEventEmittingService, all three from the livedge package.
     */
    private final javax.inject.Provider liveLatencyController;
    private final javax.inject.Provider playbackTimeProvider;
    private final javax.inject.Provider timeChangedService;
    private final javax.inject.Provider cast;
    private final javax.inject.Provider subtitleProcessor;
    private final javax.inject.Provider videoQualityProvider;
    private final javax.inject.Provider audioQualityProvider;
    private final javax.inject.Provider adsConfigProvider;
    private final javax.inject.Provider volumeSynchronizer;
    private final javax.inject.Provider videoFrameRateProvider;
    private final javax.inject.Provider lowLatencyApi;
    private final javax.inject.Provider vrComponent;
    private final javax.inject.Provider vrApi;
    private final javax.inject.Provider customTrackSelector;
    /**
     * Last position, so the ExoPlayerWrapper is read after all other providers in get().
     */
    private final javax.inject.Provider exoPlayer;

    /**
     * Each argument is bound by position: provider7 becomes the PlaybackService stored as cast,
     * and provider18 becomes the ExoPlayerWrapper. Since every parameter is a raw Provider,
     * passing arguments out of order compiles and surfaces only as a ClassCastException when get()
     * runs.
     */
    public PlayerApiFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18) {
        this.playerStore = provider;
        this.eventEmitter = provider2;
        this.configService = provider3;
        this.liveLatencyController = provider4;
        this.playbackTimeProvider = provider5;
        this.timeChangedService = provider6;
        this.cast = provider7;
        this.subtitleProcessor = provider8;
        this.videoQualityProvider = provider9;
        this.audioQualityProvider = provider10;
        this.adsConfigProvider = provider11;
        this.volumeSynchronizer = provider12;
        this.videoFrameRateProvider = provider13;
        this.lowLatencyApi = provider14;
        this.vrComponent = provider15;
        this.vrApi = provider16;
        this.customTrackSelector = provider17;
        this.exoPlayer = provider18;
    }

    @Override
    public LocalPlayer get() {
        // Java evaluates these arguments left to right, so playerStore.get() runs first and
        // exoPlayer.get() last, and any provider that builds objects on demand does so in that
        // order. If one throws, the remaining providers are not read and no LocalPlayer is built.
        return newInstance((PlaybackStateHolder) this.playerStore.get(), (EventEmitter3) this.eventEmitter.get(), (ConfigService) this.configService.get(), (LiveLatencyController) this.liveLatencyController.get(), (PlaybackTimeProvider2) this.playbackTimeProvider.get(), (TimeChangedEventEmittingService) this.timeChangedService.get(), (PlaybackService) this.cast.get(), (SubtitleProcessor) this.subtitleProcessor.get(), (VideoQualityProvider) this.videoQualityProvider.get(), (AudioQualityProvider) this.audioQualityProvider.get(), (AdsConfigProvider) this.adsConfigProvider.get(), (VolumeSynchronizer) this.volumeSynchronizer.get(), (VideoFrameRateProvider) this.videoFrameRateProvider.get(), (LowLatencyApi) this.lowLatencyApi.get(), (VrComponent) this.vrComponent.get(), (VrApi) this.vrApi.get(), (CustomTrackSelector) this.customTrackSelector.get(), (ExoPlayerWrapper) this.exoPlayer.get());
    }

    /**
     * Static entry point equivalent to the constructor. It does no checks on the eighteen
     * providers, so a null one fails only when get() dereferences it.
     */
    public static PlayerApiFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18) {
        return new PlayerApiFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * Constructs from ready objects without providers, and get() delegates here. A new LocalPlayer
     * parameter therefore needs a field, a constructor slot, a cast in get() and an argument in
     * this call, all at the same position.
     */
    public static LocalPlayer newInstance(PlaybackStateHolder playerStore, EventEmitter3 eventEmitter3, ConfigService configService, LiveLatencyController liveLatencyController, PlaybackTimeProvider2 playbackTimeProvider2, TimeChangedEventEmittingService timeChangedEventEmittingService, PlaybackService cast2, SubtitleProcessor subtitleProcessor, VideoQualityProvider videoQualityProvider, AudioQualityProvider audioQualityProvider, AdsConfigProvider adsConfigProvider, VolumeSynchronizer volumeSynchronizer, VideoFrameRateProvider videoFrameRateProvider, LowLatencyApi lowLatencyApi, VrComponent vrComponent, VrApi vrApi, CustomTrackSelector customTrackSelector, ExoPlayerWrapper exoPlayerWrapper) {
        return new LocalPlayer(playerStore, eventEmitter3, configService, liveLatencyController, playbackTimeProvider2, timeChangedEventEmittingService, cast2, subtitleProcessor, videoQualityProvider, audioQualityProvider, adsConfigProvider, volumeSynchronizer, videoFrameRateProvider, lowLatencyApi, vrComponent, vrApi, customTrackSelector, exoPlayerWrapper);
    }
}
