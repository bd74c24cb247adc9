package com.bitmovin.player.core.playback;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.bitmovin.player.core.trackselection.TrackParametersResolver;

/**
 * Builds a PlaylistManager from seven providers. The field names do not describe the values:
 * "layoutSource" supplies the EventEmitter3, and "holder", which is last, supplies the
 * ExoPlayerWrapper.
 */
public final class PlayerConfigFactory implements u4.b_2 {
    private final y4.a layoutSource;
    private final y4.a context;
    private final y4.a config;
    private final y4.a settings;
    private final y4.a clock;
    private final y4.a tracker;
    private final y4.a holder;

    public PlayerConfigFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7) {
        this.layoutSource = provider;
        this.context = provider2;
        this.config = provider3;
        this.settings = provider4;
        this.clock = provider5;
        this.tracker = provider6;
        this.holder = provider7;
    }

    /**
     * The casts follow field order. Because the names are misleading, check a reorder against the
     * newInstance() parameters rather than against the field names.
     */
    @Override
    public PlaylistManager get() {
        return newInstance((EventEmitter3) this.layoutSource.get(), (Context) this.context.get(), (PlayerConfig) this.config.get(), (SourceProvider) this.settings.get(), (CustomTrackSelector) this.clock.get(), (TrackParametersResolver) this.tracker.get(), (ExoPlayerWrapper) this.holder.get());
    }

    public static PlayerConfigFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7) {
        return new PlayerConfigFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static PlaylistManager newInstance(EventEmitter3 eventEmitter3, Context context, PlayerConfig playerConfig, SourceProvider sourceProvider, CustomTrackSelector customTrackSelector, TrackParametersResolver trackParametersResolver, ExoPlayerWrapper exoPlayerWrapper) {
        return new PlaylistManager(eventEmitter3, context, playerConfig, sourceProvider, customTrackSelector, trackParametersResolver, exoPlayerWrapper);
    }
}
