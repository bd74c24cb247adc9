/*
 * Assembles a RoutingPlayer from twenty-seven injected providers. They cover playlist
 * configuration and services, the local player, the cast player and its controls, state
 * observation and control, playhead, buffer, metadata, analytics, quality, subtitles and
 * start-offset handling. The constructor and create only hold the providers. get resolves every
 * one, casts each value to the matching RoutingPlayer constructor parameter and hands them to
 * newInstance, which performs the construction. Each get therefore also obtains both a LocalPlayer
 * and a CastPlayer from their providers, whatever those providers return. The providers are raw,
 * so a misplaced provider is detected only by a ClassCastException during get.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.mediasource.AnalyticsObserver;
import com.bitmovin.player.core.buffer.BufferSettingsProcessingService;
import com.bitmovin.player.core.cast.CastControls;
import com.bitmovin.player.core.cast.CastPlaybackCoordinator;
import com.bitmovin.player.core.cast.CastRemoteSourceLoader;
import com.bitmovin.player.core.impression.ImpressionService;
import com.bitmovin.player.core.metadata.MetadataController;
import com.bitmovin.player.core.playlist.PlaylistService;
import com.bitmovin.player.core.factory2.PlaylistTransitionHandler;
import com.bitmovin.player.core.tracks.VideoQualityTranslator;
import com.bitmovin.player.core.audio2.ScopeListener;
import com.bitmovin.player.core.subtitle2.ExternalSubtitleHandler;
import com.bitmovin.player.core.subtitle2.RemoteSelectedSubtitleTrackProcessor;
import com.bitmovin.player.core.livedge.PlaybackTimeTranslator;
import com.bitmovin.player.core.livedge.PlayheadModeHandler;

public final class RoutingPlayerFactory implements dagger.internal.Factory {
    /**
     * Field names do not always match the resolved type. config yields a PlaylistConfig, playlist
     * yields a PlaylistService, and playlistSink and playlistManager are separate collaborators.
     * The declaration order is alphabetical-ish and unrelated to wiring.
     */
    private final javax.inject.Provider analyticsObserver;
    private final javax.inject.Provider bufferApi;
    private final javax.inject.Provider bufferSettingsProcessingService;
    private final javax.inject.Provider castControls;
    private final javax.inject.Provider playlistSink;
    private final javax.inject.Provider castPlaybackCoordinator;
    private final javax.inject.Provider castPlayer;
    private final javax.inject.Provider castRemoteSourceLoader;
    private final javax.inject.Provider config;
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider externalSubtitleHandler;
    private final javax.inject.Provider impressionService;
    private final javax.inject.Provider localPlayer;
    private final javax.inject.Provider localStartOffsetService;
    private final javax.inject.Provider metadataController;
    private final javax.inject.Provider playbackStateController;
    private final javax.inject.Provider playbackTimeTranslator;
    private final javax.inject.Provider playerStateObserver;
    private final javax.inject.Provider playheadModeHandler;
    private final javax.inject.Provider playlist;
    private final javax.inject.Provider playlistManager;
    private final javax.inject.Provider playlistTransitionHandler;
    private final javax.inject.Provider remoteSelectedSubtitleTrackProcessor;
    private final javax.inject.Provider scopeListener;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider store;
    private final javax.inject.Provider videoQualityTranslator;

    /**
     * Wiring is positional. Providers one to seven: PlaylistConfig, store, EventEmitter3,
     * PlaylistSink, SourceProvider, PlaylistManager and LocalPlayer. Eight to thirteen:
     * ImpressionService, PlaylistTransitionHandler, PlayerStateObserver, PlaybackStateController,
     * PlayheadModeHandler and PlaylistService. Fourteen to twenty-one: BufferApi,
     * BufferSettingsProcessingService, MetadataController, AnalyticsObserver,
     * VideoQualityTranslator, ExternalSubtitleHandler, PlaybackTimeTranslator and
     * LocalStartOffsetService. Twenty-two to twenty-seven: CastControls, CastRemoteSourceLoader,
     * CastPlayer, CastPlaybackCoordinator, RemoteSelectedSubtitleTrackProcessor and ScopeListener.
     */
    public RoutingPlayerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18, javax.inject.Provider provider19, javax.inject.Provider provider20, javax.inject.Provider provider21, javax.inject.Provider provider22, javax.inject.Provider provider23, javax.inject.Provider provider24, javax.inject.Provider provider25, javax.inject.Provider provider26, javax.inject.Provider provider27) {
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
        // Resolves all twenty-seven providers, in constructor order, on every call. Any cost of
        // creating those collaborators is paid here rather than when the factory is built.
        // newInstance always returns a new RoutingPlayer.
        return newInstance((PlaylistConfig) this.config.get(), (PlaybackStateHolder) this.store.get(), (EventEmitter3) this.eventEmitter.get(), (PlaylistSink) this.playlistSink.get(), (SourceProvider) this.sourceProvider.get(), (PlaylistManager) this.playlistManager.get(), (LocalPlayer) this.localPlayer.get(), (ImpressionService) this.impressionService.get(), (PlaylistTransitionHandler) this.playlistTransitionHandler.get(), (PlayerStateObserver) this.playerStateObserver.get(), (PlaybackStateController) this.playbackStateController.get(), (PlayheadModeHandler) this.playheadModeHandler.get(), (PlaylistService) this.playlist.get(), (BufferApi) this.bufferApi.get(), (BufferSettingsProcessingService) this.bufferSettingsProcessingService.get(), (MetadataController) this.metadataController.get(), (AnalyticsObserver) this.analyticsObserver.get(), (VideoQualityTranslator) this.videoQualityTranslator.get(), (ExternalSubtitleHandler) this.externalSubtitleHandler.get(), (PlaybackTimeTranslator) this.playbackTimeTranslator.get(), (LocalStartOffsetService) this.localStartOffsetService.get(), (CastControls) this.castControls.get(), (CastRemoteSourceLoader) this.castRemoteSourceLoader.get(), (CastPlayer) this.castPlayer.get(), (CastPlaybackCoordinator) this.castPlaybackCoordinator.get(), (RemoteSelectedSubtitleTrackProcessor) this.remoteSelectedSubtitleTrackProcessor.get(), (ScopeListener) this.scopeListener.get());
    }

    /**
     * Forwards the providers to the constructor untouched. Inserting or removing a dependency
     * means shifting every later position here, in the constructor and in get together.
     */
    public static RoutingPlayerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18, javax.inject.Provider provider19, javax.inject.Provider provider20, javax.inject.Provider provider21, javax.inject.Provider provider22, javax.inject.Provider provider23, javax.inject.Provider provider24, javax.inject.Provider provider25, javax.inject.Provider provider26, javax.inject.Provider provider27) {
        return new RoutingPlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Constructs a RoutingPlayer from resolved collaborators without going through providers. The
     * argument list must stay in the same order as the RoutingPlayer constructor, since the values
     * are passed through positionally.
     */
    public static RoutingPlayer newInstance(PlaylistConfig playlistConfig, PlaybackStateHolder playerStore, EventEmitter3 eventEmitter, PlaylistSink playlistSink, SourceProvider sourceProvider, PlaylistManager playlistManager, LocalPlayer localPlayer, ImpressionService impressionService, PlaylistTransitionHandler playlistTransitionHandler, PlayerStateObserver playerStateObserver, PlaybackStateController playbackStateController, PlayheadModeHandler playheadModeHandler, PlaylistService playlistService, BufferApi bufferApi, BufferSettingsProcessingService bufferSettingsProcessingService, MetadataController metadataController, AnalyticsObserver analyticsObserver, VideoQualityTranslator videoQualityTranslator, ExternalSubtitleHandler externalSubtitleHandler, PlaybackTimeTranslator playbackTimeTranslator, LocalStartOffsetService localStartOffsetService, CastControls castControls, CastRemoteSourceLoader castRemoteSourceLoader, CastPlayer castPlayer, CastPlaybackCoordinator castPlaybackCoordinator, RemoteSelectedSubtitleTrackProcessor remoteSelectedSubtitleTrackProcessor, ScopeListener scopeListener) {
        return new RoutingPlayer(playlistConfig, playerStore, eventEmitter, playlistSink, sourceProvider, playlistManager, localPlayer, impressionService, playlistTransitionHandler, playerStateObserver, playbackStateController, playheadModeHandler, playlistService, bufferApi, bufferSettingsProcessingService, metadataController, analyticsObserver, videoQualityTranslator, externalSubtitleHandler, playbackTimeTranslator, localStartOffsetService, castControls, castRemoteSourceLoader, castPlayer, castPlaybackCoordinator, remoteSelectedSubtitleTrackProcessor, scopeListener);
    }
}
