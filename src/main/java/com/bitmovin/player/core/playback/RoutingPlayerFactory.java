package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.mediasource.AnalyticsObserver;
import com.bitmovin.player.core.buffer.BufferSettingsProcessingService;
import com.bitmovin.player.core.cast.CastControls;
import com.bitmovin.player.core.cast.CastPlaybackCoordinator;
import com.bitmovin.player.core.cast.CastRemoteSourceLoader;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.impression.ImpressionService;
import com.bitmovin.player.core.metadata.MetadataController;
import com.bitmovin.player.core.playlist.PlaylistService;
import com.bitmovin.player.core.factory2.PlaylistTransitionHandler;
import com.bitmovin.player.core.tracks.VideoQualityTranslator;
import com.bitmovin.player.core.audio2.ScopeListener;
import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.subtitle2.ExternalSubtitleHandler;
import com.bitmovin.player.core.subtitle2.RemoteSelectedSubtitleTrackProcessor;
import com.bitmovin.player.core.livedge.PlaybackTimeTranslator;
import com.bitmovin.player.core.livedge.PlayheadModeHandler;

/**
 * Holds one provider per dependency and builds a new RoutingPlayer from them on each get() call.
 * The provider types are unchecked here, so a mismatch shows up only as a ClassCastException when
 * get() runs.
 */
public final class RoutingPlayerFactory implements u4.b_2 {
    private final y4.a analyticsObserver;
    private final y4.a bufferApi;
    private final y4.a bufferSettingsProcessingService;
    private final y4.a castControls;
    private final y4.a playlistSink;
    private final y4.a castPlaybackCoordinator;
    private final y4.a castPlayer;
    private final y4.a castRemoteSourceLoader;
    private final y4.a config;
    private final y4.a eventEmitter;
    private final y4.a externalSubtitleHandler;
    private final y4.a impressionService;
    private final y4.a localPlayer;
    private final y4.a localStartOffsetService;
    private final y4.a metadataController;
    private final y4.a playbackStateController;
    private final y4.a playbackTimeTranslator;
    private final y4.a playerStateObserver;
    private final y4.a playheadModeHandler;
    private final y4.a playlist;
    private final y4.a playlistManager;
    private final y4.a playlistTransitionHandler;
    private final y4.a remoteSelectedSubtitleTrackProcessor;
    private final y4.a scopeListener;
    private final y4.a sourceProvider;
    private final y4.a store;
    private final y4.a videoQualityTranslator;

    /**
     * Arguments are matched by position, and the order differs from the alphabetical field order.
     * For example provider4 becomes playlistSink and provider27 becomes scopeListener, so a caller
     * must pass providers in exactly this sequence.
     */
    public RoutingPlayerFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17, y4.a provider18, y4.a provider19, y4.a provider20, y4.a provider21, y4.a provider22, y4.a provider23, y4.a provider24, y4.a provider25, y4.a provider26, y4.a provider27) {
        this.config = provider;
        this.store = provider2;
        this.eventEmitter = provider3;
        this.playlistSink = provider4;
        this.sourceProvider = provider5;
        this.playlistManager = provider6;
        this.localPlayer = provider7;
        this.impressionService = provider8;
        this.playlistTransitionHandler = provider9;
        this.playerStateObserver = provider10;
        this.playbackStateController = provider11;
        this.playheadModeHandler = provider12;
        this.playlist = provider13;
        this.bufferApi = provider14;
        this.bufferSettingsProcessingService = provider15;
        this.metadataController = provider16;
        this.analyticsObserver = provider17;
        this.videoQualityTranslator = provider18;
        this.externalSubtitleHandler = provider19;
        this.playbackTimeTranslator = provider20;
        this.localStartOffsetService = provider21;
        this.castControls = provider22;
        this.castRemoteSourceLoader = provider23;
        this.castPlayer = provider24;
        this.castPlaybackCoordinator = provider25;
        this.remoteSelectedSubtitleTrackProcessor = provider26;
        this.scopeListener = provider27;
    }

    @Override
    public RoutingPlayer get() {
        // Every provider is asked for a value on each call, so how many RoutingPlayer instances
        // exist depends on how this factory is scoped by its caller. The casts must match the
        // order of the newInstance parameters, or the wrong object reaches the constructor.
        return newInstance((PlaylistConfig) this.config.get(), (PlayerStore) this.store.get(), (EventEmitter) this.eventEmitter.get(), (PlaylistSink) this.playlistSink.get(), (SourceProvider) this.sourceProvider.get(), (PlaylistManager) this.playlistManager.get(), (LocalPlayer) this.localPlayer.get(), (ImpressionService) this.impressionService.get(), (PlaylistTransitionHandler) this.playlistTransitionHandler.get(), (PlayerStateObserver) this.playerStateObserver.get(), (PlaybackStateController) this.playbackStateController.get(), (PlayheadModeHandler) this.playheadModeHandler.get(), (PlaylistService) this.playlist.get(), (BufferApi) this.bufferApi.get(), (BufferSettingsProcessingService) this.bufferSettingsProcessingService.get(), (MetadataController) this.metadataController.get(), (AnalyticsObserver) this.analyticsObserver.get(), (VideoQualityTranslator) this.videoQualityTranslator.get(), (ExternalSubtitleHandler) this.externalSubtitleHandler.get(), (PlaybackTimeTranslator) this.playbackTimeTranslator.get(), (LocalStartOffsetService) this.localStartOffsetService.get(), (CastControls) this.castControls.get(), (CastRemoteSourceLoader) this.castRemoteSourceLoader.get(), (CastPlayer) this.castPlayer.get(), (CastPlaybackCoordinator) this.castPlaybackCoordinator.get(), (RemoteSelectedSubtitleTrackProcessor) this.remoteSelectedSubtitleTrackProcessor.get(), (ScopeListener) this.scopeListener.get());
    }

    /**
     * Static entry point that only forwards to the constructor. It keeps the same 27-argument
     * positional order.
     */
    public static RoutingPlayerFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17, y4.a provider18, y4.a provider19, y4.a provider20, y4.a provider21, y4.a provider22, y4.a provider23, y4.a provider24, y4.a provider25, y4.a provider26, y4.a provider27) {
        return new RoutingPlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Builds directly from already resolved dependencies, without providers. The parameter order
     * must stay in step with the RoutingPlayer constructor, since several of the types would not
     * catch a swap at compile time if they were ever widened.
     */
    public static RoutingPlayer newInstance(PlaylistConfig playlistConfig, PlayerStore playerStore, EventEmitter eventEmitter, PlaylistSink playlistSink, SourceProvider sourceProvider, PlaylistManager playlistManager, LocalPlayer localPlayer, ImpressionService impressionService, PlaylistTransitionHandler playlistTransitionHandler, PlayerStateObserver playerStateObserver, PlaybackStateController playbackStateController, PlayheadModeHandler playheadModeHandler, PlaylistService playlistService, BufferApi bufferApi, BufferSettingsProcessingService bufferSettingsProcessingService, MetadataController metadataController, AnalyticsObserver analyticsObserver, VideoQualityTranslator videoQualityTranslator, ExternalSubtitleHandler externalSubtitleHandler, PlaybackTimeTranslator playbackTimeTranslator, LocalStartOffsetService localStartOffsetService, CastControls castControls, CastRemoteSourceLoader castRemoteSourceLoader, CastPlayer castPlayer, CastPlaybackCoordinator castPlaybackCoordinator, RemoteSelectedSubtitleTrackProcessor remoteSelectedSubtitleTrackProcessor, ScopeListener scopeListener) {
        return new RoutingPlayer(playlistConfig, playerStore, eventEmitter, playlistSink, sourceProvider, playlistManager, localPlayer, impressionService, playlistTransitionHandler, playerStateObserver, playbackStateController, playheadModeHandler, playlistService, bufferApi, bufferSettingsProcessingService, metadataController, analyticsObserver, videoQualityTranslator, externalSubtitleHandler, playbackTimeTranslator, localStartOffsetService, castControls, castRemoteSourceLoader, castPlayer, castPlaybackCoordinator, remoteSelectedSubtitleTrackProcessor, scopeListener);
    }
}
