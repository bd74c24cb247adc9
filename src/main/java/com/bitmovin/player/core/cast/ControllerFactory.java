/*
 * Builds a CastPlaybackCoordinator for Dagger from nine dependencies, among them the state holder,
 * the event emitter, the source provider, a Playlist, the PlaybackService, the CastPlayer, the
 * CastRemoteSourceLoader that ConfigFactory builds, a PlaybackEventHandler and a CastEventEmitter.
 * The constructor and create() only store providers. get() reads each one once and forwards the
 * values to newInstance, which calls the coordinator constructor, so each get() gives a new
 * coordinator.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.events.CastEventEmitter;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.factory2.Playlist;
import com.bitmovin.player.core.playback.CastPlayer;
import com.bitmovin.player.core.source.PlaybackEventHandler;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.playback.SourceProvider;

public final class ControllerFactory implements dagger.internal.Factory<CastPlaybackCoordinator> {
    /**
     * Field names do not follow their types: adProvider yields the Playlist, configProvider the
     * CastEventEmitter, audioProvider the PlaybackService, textProvider the CastRemoteSourceLoader
     * and videoProvider the CastPlayer.
     */
    private final javax.inject.Provider<Playlist> adProvider;
    private final javax.inject.Provider<CastEventEmitter> configProvider;
    private final javax.inject.Provider<PlaybackService> audioProvider;
    private final javax.inject.Provider<CastRemoteSourceLoader> textProvider;
    private final javax.inject.Provider<CastPlayer> videoProvider;
    /**
     * eventBusProvider yields the EventEmitter3, listenerProvider the PlaybackEventHandler,
     * networkProvider the PlaybackStateHolder and pipelineProvider the SourceProvider.
     */
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    private final javax.inject.Provider<PlaybackEventHandler> listenerProvider;
    private final javax.inject.Provider<PlaybackStateHolder> networkProvider;
    private final javax.inject.Provider<SourceProvider> pipelineProvider;

    /**
     * Parameter order is shared with create() and newInstance: state holder, emitter, source
     * provider, playlist, playback service, cast player, remote loader, event handler, cast event
     * emitter.
     */
    public ControllerFactory(javax.inject.Provider<PlaybackStateHolder> networkProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<SourceProvider> pipelineProvider, javax.inject.Provider<Playlist> adProvider, javax.inject.Provider<PlaybackService> audioProvider, javax.inject.Provider<CastPlayer> videoProvider, javax.inject.Provider<CastRemoteSourceLoader> textProvider, javax.inject.Provider<PlaybackEventHandler> listenerProvider, javax.inject.Provider<CastEventEmitter> configProvider) {
        this.networkProvider = networkProvider;
        this.eventBusProvider = eventBusProvider;
        this.pipelineProvider = pipelineProvider;
        this.adProvider = adProvider;
        this.audioProvider = audioProvider;
        this.videoProvider = videoProvider;
        this.textProvider = textProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public CastPlaybackCoordinator get() {
        // Each provider is read exactly once, in the order above; all nine types differ, so a
        // misplaced argument fails to compile.
        return newInstance((PlaybackStateHolder) this.networkProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (SourceProvider) this.pipelineProvider.get(), (Playlist) this.adProvider.get(), (PlaybackService) this.audioProvider.get(), (CastPlayer) this.videoProvider.get(), (CastRemoteSourceLoader) this.textProvider.get(), (PlaybackEventHandler) this.listenerProvider.get(), (CastEventEmitter) this.configProvider.get());
    }

    public static ControllerFactory create(javax.inject.Provider<PlaybackStateHolder> networkProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<SourceProvider> pipelineProvider, javax.inject.Provider<Playlist> adProvider, javax.inject.Provider<PlaybackService> audioProvider, javax.inject.Provider<CastPlayer> videoProvider, javax.inject.Provider<CastRemoteSourceLoader> textProvider, javax.inject.Provider<PlaybackEventHandler> listenerProvider, javax.inject.Provider<CastEventEmitter> configProvider) {
        return new ControllerFactory(networkProvider, eventBusProvider, pipelineProvider, adProvider, audioProvider, videoProvider, textProvider, listenerProvider, configProvider);
    }

    /**
     * Static entry for callers that already hold all nine values; it only forwards them to the
     * constructor.
     */
    public static CastPlaybackCoordinator newInstance(PlaybackStateHolder playerStore, EventEmitter3 eventEmitter3, SourceProvider sourceProvider, Playlist playlist, PlaybackService playbackService, CastPlayer castPlayer, CastRemoteSourceLoader castRemoteSourceLoader, PlaybackEventHandler playbackEventHandler, CastEventEmitter castEventEmitter) {
        return new CastPlaybackCoordinator(playerStore, eventEmitter3, sourceProvider, playlist, playbackService, castPlayer, castRemoteSourceLoader, playbackEventHandler, castEventEmitter);
    }
}
