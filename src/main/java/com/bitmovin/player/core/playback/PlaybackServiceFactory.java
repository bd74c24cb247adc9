/*
 * Builds PlaybackController instances for a Dagger graph. Nine raw providers are kept in the same
 * order as the PlaybackController constructor parameters. Each get() reads them left to right,
 * casts the values and hands them to newInstance, which performs the constructor call. The factory
 * holds only the provider references.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.factory.DeficiencyService;
import com.bitmovin.player.core.livedge.LiveEdgeUpdateListener;

public final class PlaybackServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider scopeProvider;
    /**
     * Supplies the PlaybackStateHolder, passed second as the controller's store.
     */
    private final javax.inject.Provider store;
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider configService;
    private final javax.inject.Provider deficiencyService;
    private final javax.inject.Provider exoPlayer;
    private final javax.inject.Provider sourceProvider;
    /**
     * Supplies a TimeShifter despite the service-style name; the cast in get() requires that type.
     */
    private final javax.inject.Provider timeShiftService;
    private final javax.inject.Provider liveEdgeListener;

    /**
     * Providers map to fields purely by position; for example, provider8 becomes timeShiftService
     * and reaches PlaybackController as its eighth argument. All are raw, so a reordering compiles
     * and fails only in get().
     */
    public PlaybackServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        this.scopeProvider = provider;
        this.store = provider2;
        this.eventEmitter = provider3;
        this.configService = provider4;
        this.deficiencyService = provider5;
        this.exoPlayer = provider6;
        this.sourceProvider = provider7;
        this.timeShiftService = provider8;
        this.liveEdgeListener = provider9;
    }

    @Override
    public PlaybackController get() {
        // Arguments are evaluated left to right, so scopeProvider is read first and
        // liveEdgeListener last. If one provider throws, the later ones are not called and no
        // controller is created.
        return newInstance((ScopeProvider) this.scopeProvider.get(), (PlaybackStateHolder) this.store.get(), (EventEmitter3) this.eventEmitter.get(), (ConfigService) this.configService.get(), (DeficiencyService) this.deficiencyService.get(), (ExoPlayerWrapper) this.exoPlayer.get(), (SourceProvider) this.sourceProvider.get(), (TimeShifter) this.timeShiftService.get(), (LiveEdgeUpdateListener) this.liveEdgeListener.get());
    }

    public static PlaybackServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        return new PlaybackServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Lets callers construct the controller from ready objects without providers.
     */
    public static PlaybackController newInstance(ScopeProvider scopeProvider, PlaybackStateHolder store, EventEmitter3 eventEmitter3, ConfigService configService, DeficiencyService deficiencyService, ExoPlayerWrapper exoPlayerWrapper, SourceProvider sourceProvider, TimeShifter timeShiftService, LiveEdgeUpdateListener liveEdgeUpdateListener) {
        return new PlaybackController(scopeProvider, store, eventEmitter3, configService, deficiencyService, exoPlayerWrapper, sourceProvider, timeShiftService, liveEdgeUpdateListener);
    }
}
