/*
 * Supplies CastPlayer objects assembled from seventeen injected providers covering the player
 * store, the cast session and messaging, events, configuration, live latency, playback timing,
 * video and audio quality, tracks, state sync, the low-latency and VR APIs, and source management.
 * The constructor and create just keep the providers. get resolves all of them, casts each to its
 * parameter type and passes them to newInstance, which calls the CastPlayer constructor. Building
 * this factory therefore creates none of those collaborators; they are obtained only when get
 * runs. Because the providers are raw, a provider placed in the wrong slot is detected only by a
 * ClassCastException during get.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.audio3.AudioQualityProvider;
import com.bitmovin.player.core.cast.CastEventBridge;
import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.cast.CastPlaybackStateSync;
import com.bitmovin.player.core.cast.CastSourcesManager;
import com.bitmovin.player.core.cast.CastSourcesMapper;
import com.bitmovin.player.core.cast.CastTrackHandler;
import com.bitmovin.player.core.livedge.LiveLatencyController;
import com.bitmovin.player.core.livedge.PlaybackTimeProvider2;
import com.bitmovin.player.core.quality.VideoQualityProvider;
import com.google.android.gms.cast.framework.CastContext;

public final class CastPlayerFactory implements dagger.internal.Factory {
    /**
     * Declared alphabetically. This order does not match the constructor, so do not use it to work
     * out which provider goes where.
     */
    private final javax.inject.Provider audioQualityProvider;
    private final javax.inject.Provider castContext;
    private final javax.inject.Provider castEventBridge;
    private final javax.inject.Provider castMessagingService;
    private final javax.inject.Provider castPlaybackStateSync;
    private final javax.inject.Provider castSourcesManager;
    private final javax.inject.Provider castSourcesMapper;
    private final javax.inject.Provider castTrackHandler;
    private final javax.inject.Provider configService;
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider liveLatencyController;
    private final javax.inject.Provider lowLatencyApi;
    private final javax.inject.Provider playbackService;
    private final javax.inject.Provider playbackTimeProvider;
    private final javax.inject.Provider store;
    private final javax.inject.Provider vrApi;
    private final javax.inject.Provider videoQualityProvider;

    /**
     * Wiring is positional. Provider one is the store, two the CastContext, three the
     * CastMessagingService, four the EventEmitter3 and five the ConfigService. Six is the
     * LiveLatencyController, seven the PlaybackTimeProvider2, eight the PlaybackService, nine the
     * VideoQualityProvider and ten the AudioQualityProvider. Eleven is the CastTrackHandler,
     * twelve the CastPlaybackStateSync, thirteen the LowLatencyApi, fourteen the VrApi, fifteen
     * the CastSourcesManager, sixteen the CastSourcesMapper and seventeen the CastEventBridge.
     */
    public CastPlayerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17) {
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
        // Calls get on all seventeen providers, in constructor order, on every invocation.
        // newInstance then always builds a fresh CastPlayer; whether the collaborators themselves
        // are shared depends on the providers.
        return newInstance((PlaybackStateHolder) this.store.get(), (CastContext) this.castContext.get(), (CastMessagingService) this.castMessagingService.get(), (EventEmitter3) this.eventEmitter.get(), (ConfigService) this.configService.get(), (LiveLatencyController) this.liveLatencyController.get(), (PlaybackTimeProvider2) this.playbackTimeProvider.get(), (PlaybackService) this.playbackService.get(), (VideoQualityProvider) this.videoQualityProvider.get(), (AudioQualityProvider) this.audioQualityProvider.get(), (CastTrackHandler) this.castTrackHandler.get(), (CastPlaybackStateSync) this.castPlaybackStateSync.get(), (LowLatencyApi) this.lowLatencyApi.get(), (VrApi) this.vrApi.get(), (CastSourcesManager) this.castSourcesManager.get(), (CastSourcesMapper) this.castSourcesMapper.get(), (CastEventBridge) this.castEventBridge.get());
    }

    /**
     * Passes the seventeen providers straight to the constructor in the same order, so the
     * positional rules above apply here unchanged.
     */
    public static CastPlayerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17) {
        return new CastPlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Builds a CastPlayer directly from already resolved collaborators, bypassing the providers.
     * The parameter order mirrors the CastPlayer constructor one to one.
     */
    public static CastPlayer newInstance(PlaybackStateHolder playerStore, CastContext castContext, CastMessagingService castMessagingService, EventEmitter3 eventEmitter, ConfigService configService, LiveLatencyController liveLatencyController, PlaybackTimeProvider2 playbackTimeProvider2, PlaybackService playbackService, VideoQualityProvider videoQualityProvider, AudioQualityProvider audioQualityProvider, CastTrackHandler castTrackHandler, CastPlaybackStateSync castPlaybackStateSync, LowLatencyApi lowLatencyApi, VrApi vrApi, CastSourcesManager castSourcesManager, CastSourcesMapper castSourcesMapper, CastEventBridge castEventBridge) {
        return new CastPlayer(playerStore, castContext, castMessagingService, eventEmitter, configService, liveLatencyController, playbackTimeProvider2, playbackService, videoQualityProvider, audioQualityProvider, castTrackHandler, castPlaybackStateSync, lowLatencyApi, vrApi, castSourcesManager, castSourcesMapper, castEventBridge);
    }
}
