package com.bitmovin.player.core.playback;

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
import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.subtitle2.SubtitleProcessor;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.bitmovin.player.core.vr.VrComponent;

/**
 * Builds a LocalPlayer from eighteen providers, matched to the constructor by position. Some field
 * names differ from what they hold: "cast" supplies a Cast2, and "exoPlayer", which is last,
 * supplies the ExoPlayerWrapper.
 */
public final class PlayerApiFactory implements u4.b_2 {
    private final y4.a playerStore;
    private final y4.a eventEmitter;
    private final y4.a configService;
    private final y4.a liveLatencyController;
    private final y4.a playbackTimeProvider;
    private final y4.a timeChangedService;
    private final y4.a cast;
    private final y4.a subtitleProcessor;
    private final y4.a videoQualityProvider;
    private final y4.a audioQualityProvider;
    private final y4.a adsConfigProvider;
    private final y4.a volumeSynchronizer;
    private final y4.a videoFrameRateProvider;
    private final y4.a lowLatencyApi;
    private final y4.a vrComponent;
    private final y4.a vrApi;
    private final y4.a customTrackSelector;
    private final y4.a exoPlayer;

    public PlayerApiFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17, y4.a provider18) {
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

    /**
     * Every call reads all eighteen providers and creates a new LocalPlayer. A provider in the
     * wrong slot fails here with a ClassCastException.
     */
    @Override
    public LocalPlayer get() {
        return newInstance((PlayerStore) this.playerStore.get(), (EventEmitter3) this.eventEmitter.get(), (ConfigService) this.configService.get(), (LiveLatencyController) this.liveLatencyController.get(), (PlaybackTimeProvider2) this.playbackTimeProvider.get(), (TimeChangedEventEmittingService) this.timeChangedService.get(), (Cast2) this.cast.get(), (SubtitleProcessor) this.subtitleProcessor.get(), (VideoQualityProvider) this.videoQualityProvider.get(), (AudioQualityProvider) this.audioQualityProvider.get(), (AdsConfigProvider) this.adsConfigProvider.get(), (VolumeSynchronizer) this.volumeSynchronizer.get(), (VideoFrameRateProvider) this.videoFrameRateProvider.get(), (LowLatencyApi) this.lowLatencyApi.get(), (VrComponent) this.vrComponent.get(), (VrApi) this.vrApi.get(), (CustomTrackSelector) this.customTrackSelector.get(), (ExoPlayerWrapper) this.exoPlayer.get());
    }

    public static PlayerApiFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17, y4.a provider18) {
        return new PlayerApiFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * If a parameter is added or reordered here, the constructor, field list, get() and create()
     * must all be updated to match.
     */
    public static LocalPlayer newInstance(PlayerStore playerStore, EventEmitter3 eventEmitter3, ConfigService configService, LiveLatencyController liveLatencyController, PlaybackTimeProvider2 playbackTimeProvider2, TimeChangedEventEmittingService timeChangedEventEmittingService, Cast2 cast2, SubtitleProcessor subtitleProcessor, VideoQualityProvider videoQualityProvider, AudioQualityProvider audioQualityProvider, AdsConfigProvider adsConfigProvider, VolumeSynchronizer volumeSynchronizer, VideoFrameRateProvider videoFrameRateProvider, LowLatencyApi lowLatencyApi, VrComponent vrComponent, VrApi vrApi, CustomTrackSelector customTrackSelector, ExoPlayerWrapper exoPlayerWrapper) {
        return new LocalPlayer(playerStore, eventEmitter3, configService, liveLatencyController, playbackTimeProvider2, timeChangedEventEmittingService, cast2, subtitleProcessor, videoQualityProvider, audioQualityProvider, adsConfigProvider, volumeSynchronizer, videoFrameRateProvider, lowLatencyApi, vrComponent, vrApi, customTrackSelector, exoPlayerWrapper);
    }
}
