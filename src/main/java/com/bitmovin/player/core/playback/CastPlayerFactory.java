package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.audio3.AudioQualityProvider;
import com.bitmovin.player.core.cast.CastEventBridge;
import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.cast.CastPlaybackStateSync;
import com.bitmovin.player.core.cast.CastSourcesManager;
import com.bitmovin.player.core.cast.CastSourcesMapper;
import com.bitmovin.player.core.cast.CastTrackHandler;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.livedge.LiveLatencyController;
import com.bitmovin.player.core.livedge.PlaybackTimeProvider2;
import com.bitmovin.player.core.quality.VideoQualityProvider;
import com.google.android.gms.cast.framework.CastContext;

/**
 * Builds a CastPlayer from seventeen dependencies, including the quality providers, the cast
 * helpers, the low-latency API and the VR API.
 */
public final class CastPlayerFactory implements u4.b_2 {
    private final y4.a audioQualityProvider;
    private final y4.a castContext;
    private final y4.a castEventBridge;
    private final y4.a castMessagingService;
    private final y4.a castPlaybackStateSync;
    private final y4.a castSourcesManager;
    private final y4.a castSourcesMapper;
    private final y4.a castTrackHandler;
    private final y4.a configService;
    private final y4.a eventEmitter;
    private final y4.a liveLatencyController;
    private final y4.a lowLatencyApi;
    private final y4.a playbackService;
    private final y4.a playbackTimeProvider;
    private final y4.a store;
    private final y4.a vrApi;
    private final y4.a videoQualityProvider;

    /**
     * Arguments are positional. For example provider7 is the PlaybackTimeProvider2, provider8 the
     * PlaybackService, and provider17 the CastEventBridge.
     */
    public CastPlayerFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17) {
        this.store = provider;
        this.castContext = provider2;
        this.castMessagingService = provider3;
        this.eventEmitter = provider4;
        this.configService = provider5;
        this.liveLatencyController = provider6;
        this.playbackTimeProvider = provider7;
        this.playbackService = provider8;
        this.videoQualityProvider = provider9;
        this.audioQualityProvider = provider10;
        this.castTrackHandler = provider11;
        this.castPlaybackStateSync = provider12;
        this.lowLatencyApi = provider13;
        this.vrApi = provider14;
        this.castSourcesManager = provider15;
        this.castSourcesMapper = provider16;
        this.castEventBridge = provider17;
    }

    @Override
    public CastPlayer get() {
        // The casts follow the newInstance parameter order, not the alphabetical field order.
        // Reordering either one without the other breaks construction at runtime.
        return newInstance((PlayerStore) this.store.get(), (CastContext) this.castContext.get(), (CastMessagingService) this.castMessagingService.get(), (EventEmitter) this.eventEmitter.get(), (ConfigService) this.configService.get(), (LiveLatencyController) this.liveLatencyController.get(), (PlaybackTimeProvider2) this.playbackTimeProvider.get(), (PlaybackService) this.playbackService.get(), (VideoQualityProvider) this.videoQualityProvider.get(), (AudioQualityProvider) this.audioQualityProvider.get(), (CastTrackHandler) this.castTrackHandler.get(), (CastPlaybackStateSync) this.castPlaybackStateSync.get(), (LowLatencyApi) this.lowLatencyApi.get(), (VrApi) this.vrApi.get(), (CastSourcesManager) this.castSourcesManager.get(), (CastSourcesMapper) this.castSourcesMapper.get(), (CastEventBridge) this.castEventBridge.get());
    }

    public static CastPlayerFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17) {
        return new CastPlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * The parameter order must match the CastPlayer constructor exactly.
     */
    public static CastPlayer newInstance(PlayerStore playerStore, CastContext castContext, CastMessagingService castMessagingService, EventEmitter eventEmitter, ConfigService configService, LiveLatencyController liveLatencyController, PlaybackTimeProvider2 playbackTimeProvider2, PlaybackService playbackService, VideoQualityProvider videoQualityProvider, AudioQualityProvider audioQualityProvider, CastTrackHandler castTrackHandler, CastPlaybackStateSync castPlaybackStateSync, LowLatencyApi lowLatencyApi, VrApi vrApi, CastSourcesManager castSourcesManager, CastSourcesMapper castSourcesMapper, CastEventBridge castEventBridge) {
        return new CastPlayer(playerStore, castContext, castMessagingService, eventEmitter, configService, liveLatencyController, playbackTimeProvider2, playbackService, videoQualityProvider, audioQualityProvider, castTrackHandler, castPlaybackStateSync, lowLatencyApi, vrApi, castSourcesManager, castSourcesMapper, castEventBridge);
    }
}
