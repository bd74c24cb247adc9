/*
 * Supplies DrmSessionManagerProvider2 objects by resolving six providers (a String, the
 * PlayerConfig, a PlaybackStateHolder, a SourceProvider, a SwitchBindingHost and a SourceEvent
 * emitter) and passing the results to its constructor. get() goes through newInstance, which also
 * serves callers that already hold resolved dependencies, while create wraps the providers in a
 * new factory.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.binding.SwitchBindingHost;
import com.bitmovin.player.core.playback.SourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackSessionFactory implements Factory<DrmSessionManagerProvider2> {
    private final Provider<String> stringProvider;
    private final Provider<PlayerConfig> configProvider;
    /**
     * networkProvider supplies the PlaybackStateHolder, mediaProvider the SourceProvider,
     * settingsProvider the SwitchBindingHost and trackProvider the InternalEventEmitter typed to
     * SourceEvent.
     */
    private final Provider<PlaybackStateHolder> networkProvider;
    private final Provider<SourceProvider> mediaProvider;
    private final Provider<SwitchBindingHost> settingsProvider;
    private final Provider<InternalEventEmitter<SourceEvent>> trackProvider;

    public PlaybackSessionFactory(Provider<String> stringProvider, Provider<PlayerConfig> configProvider, Provider<PlaybackStateHolder> networkProvider, Provider<SourceProvider> mediaProvider, Provider<SwitchBindingHost> settingsProvider, Provider<InternalEventEmitter<SourceEvent>> trackProvider) {
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
        this.trackProvider = trackProvider;
    }

    @Override // javax.inject.Provider
    public DrmSessionManagerProvider2 get() {
        // All six providers are asked in constructor order on each call, and a new
        // DrmSessionManagerProvider2 results every time.
        return newInstance(this.stringProvider.get(), this.configProvider.get(), this.networkProvider.get(), this.mediaProvider.get(), this.settingsProvider.get(), this.trackProvider.get());
    }

    public static PlaybackSessionFactory create(Provider<String> stringProvider, Provider<PlayerConfig> configProvider, Provider<PlaybackStateHolder> networkProvider, Provider<SourceProvider> mediaProvider, Provider<SwitchBindingHost> settingsProvider, Provider<InternalEventEmitter<SourceEvent>> trackProvider) {
        return new PlaybackSessionFactory(stringProvider, configProvider, networkProvider, mediaProvider, settingsProvider, trackProvider);
    }

    public static DrmSessionManagerProvider2 newInstance(String str, PlayerConfig playerConfig, PlaybackStateHolder playerStore, SourceProvider sourceProvider, SwitchBindingHost switchBindingHost, InternalEventEmitter<SourceEvent> eventEmitter4) {
        // The String comes first and the emitter last; this order must stay aligned with the
        // DrmSessionManagerProvider2 constructor, since the arguments are passed by position.
        return new DrmSessionManagerProvider2(str, playerConfig, playerStore, sourceProvider, switchBindingHost, eventEmitter4);
    }
}
