/*
 * Supplies MediaSourceStateAggregator objects to the injection graph. Eight providers feed it,
 * covering a String, the ScopeProvider, a SourceStateHolder, the ExoPlayerWrapper, a
 * SourceLifecycleListener, a TrackChangeListener2, a PlayerInfoProvider and a
 * PeriodTrackSelectionListener. get() resolves them in that order and passes them through
 * newInstance to the aggregator's constructor. create builds the factory from providers, and
 * newInstance can be called on its own with resolved dependencies.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.buffer.PlayerInfoProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceLifecycleListener;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.tracks.PeriodTrackSelectionListener;
import com.bitmovin.player.core.tracks.TrackChangeListener2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScopedPlaybackFactory implements Factory<MediaSourceStateAggregator> {
    /**
     * The String is the aggregator's first argument; what it holds is fixed by the binding that
     * feeds this provider.
     */
    private final Provider<String> stringProvider;
    private final Provider<ScopeProvider> scopeProvider;
    /**
     * By declared type: networkProvider gives the SourceStateHolder, authProvider the
     * ExoPlayerWrapper, eventProvider the SourceLifecycleListener, loaderProvider the
     * TrackChangeListener2, componentProvider the PlayerInfoProvider and timelineProvider the
     * PeriodTrackSelectionListener.
     */
    private final Provider<SourceStateHolder> networkProvider;
    private final Provider<ExoPlayerWrapper> authProvider;
    private final Provider<SourceLifecycleListener> eventProvider;
    private final Provider<TrackChangeListener2> loaderProvider;
    private final Provider<PlayerInfoProvider> componentProvider;
    private final Provider<PeriodTrackSelectionListener> timelineProvider;

    public ScopedPlaybackFactory(Provider<String> stringProvider, Provider<ScopeProvider> scopeProvider, Provider<SourceStateHolder> networkProvider, Provider<ExoPlayerWrapper> authProvider, Provider<SourceLifecycleListener> eventProvider, Provider<TrackChangeListener2> loaderProvider, Provider<PlayerInfoProvider> componentProvider, Provider<PeriodTrackSelectionListener> timelineProvider) {
        this.stringProvider = stringProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.eventProvider = eventProvider;
        this.loaderProvider = loaderProvider;
        this.componentProvider = componentProvider;
        this.timelineProvider = timelineProvider;
    }

    @Override // javax.inject.Provider
    public MediaSourceStateAggregator get() {
        // Each call resolves every provider afresh and constructs a new aggregator, so the factory
        // keeps no instance of its own between calls.
        return newInstance(this.stringProvider.get(), this.scopeProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.eventProvider.get(), this.loaderProvider.get(), this.componentProvider.get(), this.timelineProvider.get());
    }

    public static ScopedPlaybackFactory create(Provider<String> stringProvider, Provider<ScopeProvider> scopeProvider, Provider<SourceStateHolder> networkProvider, Provider<ExoPlayerWrapper> authProvider, Provider<SourceLifecycleListener> eventProvider, Provider<TrackChangeListener2> loaderProvider, Provider<PlayerInfoProvider> componentProvider, Provider<PeriodTrackSelectionListener> timelineProvider) {
        return new ScopedPlaybackFactory(stringProvider, scopeProvider, networkProvider, authProvider, eventProvider, loaderProvider, componentProvider, timelineProvider);
    }

    public static MediaSourceStateAggregator newInstance(String str, ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, ExoPlayerWrapper exoPlayerWrapper, SourceLifecycleListener sourceLifecycleListener, TrackChangeListener2 trackChangeListener2, PlayerInfoProvider playerInfoProvider, PeriodTrackSelectionListener periodTrackSelectionListener) {
        // The argument order here must match the MediaSourceStateAggregator constructor exactly,
        // because Java passes the String and the other dependencies by position.
        return new MediaSourceStateAggregator(str, scopeProvider, sourceStateHolder, exoPlayerWrapper, sourceLifecycleListener, trackChangeListener2, playerInfoProvider, periodTrackSelectionListener);
    }
}
