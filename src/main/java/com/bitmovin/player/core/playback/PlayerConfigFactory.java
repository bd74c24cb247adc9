/*
 * Builds PlaylistManager instances from seven raw providers. Each get() reads the providers left
 * to right, casts their values to the PlaylistManager parameter types and passes them through
 * newInstance to the PlaylistManager constructor. Several field names do not describe what they
 * supply, so the cast list in get() is the reliable map.
 */
package com.bitmovin.player.core.playback;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.bitmovin.player.core.trackselection.TrackParametersResolver;

public final class PlayerConfigFactory implements dagger.internal.Factory {
    /**
     * Supplies the EventEmitter3, the first PlaylistManager argument.
     */
    private final javax.inject.Provider layoutSource;
    private final javax.inject.Provider context;
    private final javax.inject.Provider config;
    private final javax.inject.Provider settings;
    private final javax.inject.Provider clock;
    private final javax.inject.Provider tracker;
    private final javax.inject.Provider holder;

    /**
     * Bound by position: provider4 becomes settings and reaches PlaylistManager as the
     * SourceProvider, its fourth argument.
     */
    public PlayerConfigFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.layoutSource = provider;
        this.context = provider2;
        this.config = provider3;
        // settings supplies SourceProvider, clock supplies CustomTrackSelector, tracker supplies
        // TrackParametersResolver and holder supplies ExoPlayerWrapper; only context and config
        // match their types.
        this.settings = provider4;
        this.clock = provider5;
        this.tracker = provider6;
        this.holder = provider7;
    }

    @Override
    public PlaylistManager get() {
        return newInstance((EventEmitter3) this.layoutSource.get(), (Context) this.context.get(), (PlayerConfig) this.config.get(), (SourceProvider) this.settings.get(), (CustomTrackSelector) this.clock.get(), (TrackParametersResolver) this.tracker.get(), (ExoPlayerWrapper) this.holder.get());
    }

    public static PlayerConfigFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new PlayerConfigFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds from ready objects without providers; get() delegates here.
     */
    public static PlaylistManager newInstance(EventEmitter3 eventEmitter3, Context context, PlayerConfig playerConfig, SourceProvider sourceProvider, CustomTrackSelector customTrackSelector, TrackParametersResolver trackParametersResolver, ExoPlayerWrapper exoPlayerWrapper) {
        return new PlaylistManager(eventEmitter3, context, playerConfig, sourceProvider, customTrackSelector, trackParametersResolver, exoPlayerWrapper);
    }
}
