/*
 * Builds AdPlaybackManager instances from ten injected dependencies. The factory keeps one
 * javax.inject.Provider per dependency, and get resolves all of them at call time. It hands the
 * resolved values to createService, which passes them to the AdPlaybackManager constructor.
 * createProvider is a static way to build the factory from the same providers. createService can
 * be called directly when the dependencies are already at hand.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.livedge.LiveLatencyController;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.PlaybackService;

public final class AdsServiceFactory implements dagger.internal.Factory<AdPlaybackManager> {
  /**
   * Providers are stored rather than their values, so each get call resolves the dependencies
   * afresh instead of once at construction.
   */
  private final javax.inject.Provider<ScopeProvider> scopeProvider;
  private final javax.inject.Provider<Context> contextProvider;
  /**
   * Yields the PlaybackStateHolder that is passed on as the playerStore argument.
   */
  private final javax.inject.Provider<PlaybackStateHolder> playerStoreProvider;
  private final javax.inject.Provider<EventEmitter3> eventEmitterProvider;
  private final javax.inject.Provider<ConfigService> configServiceProvider;
  private final javax.inject.Provider<LiveLatencyController> liveLatencyControllerProvider;
  private final javax.inject.Provider<PlaybackService> playbackServiceProvider;
  private final javax.inject.Provider<AdPlaybackObserver> adPlaybackObserverProvider;
  private final javax.inject.Provider<AdViewGroupHolder> adViewGroupHolderProvider;
  private final javax.inject.Provider<ScheduledAdItemManager> scheduledAdItemManagerProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory does not yet
   * touch any dependency.
   */
  public AdsServiceFactory(javax.inject.Provider<ScopeProvider> scopeProvider,
                           javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<PlaybackStateHolder> playerStoreProvider,
                           javax.inject.Provider<EventEmitter3> eventEmitterProvider,
                           javax.inject.Provider<ConfigService> configServiceProvider,
                           javax.inject.Provider<LiveLatencyController> liveLatencyControllerProvider,
                           javax.inject.Provider<PlaybackService> playbackServiceProvider,
                           javax.inject.Provider<AdPlaybackObserver> adPlaybackObserverProvider,
                           javax.inject.Provider<AdViewGroupHolder> adViewGroupHolderProvider,
                           javax.inject.Provider<ScheduledAdItemManager> scheduledAdItemManagerProvider) {
    this.scopeProvider = scopeProvider;
    this.contextProvider = contextProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.configServiceProvider = configServiceProvider;
    this.liveLatencyControllerProvider = liveLatencyControllerProvider;
    this.playbackServiceProvider = playbackServiceProvider;
    this.adPlaybackObserverProvider = adPlaybackObserverProvider;
    this.adViewGroupHolderProvider = adViewGroupHolderProvider;
    this.scheduledAdItemManagerProvider = scheduledAdItemManagerProvider;
  }

  @Override
  public AdPlaybackManager get() {
    // Every call resolves each provider once, in field order, and constructs a new
    // AdPlaybackManager. Repeated calls therefore never return the same manager instance.
    return createService(scopeProvider.get(),
        contextProvider.get(),
        playerStoreProvider.get(),
        eventEmitterProvider.get(),
        configServiceProvider.get(),
        liveLatencyControllerProvider.get(),
        playbackServiceProvider.get(),
        adPlaybackObserverProvider.get(),
        adViewGroupHolderProvider.get(),
        scheduledAdItemManagerProvider.get()
    );
  }

  /**
   * Equivalent to calling the constructor with the same providers in the same order.
   */
  public static AdsServiceFactory createProvider(javax.inject.Provider<ScopeProvider> scopeProvider,
                                                 javax.inject.Provider<Context> contextProvider,
                                                 javax.inject.Provider<PlaybackStateHolder> playerStoreProvider,
                                                 javax.inject.Provider<EventEmitter3> eventEmitterProvider,
                                                 javax.inject.Provider<ConfigService> configServiceProvider,
                                                 javax.inject.Provider<LiveLatencyController> liveLatencyControllerProvider,
                                                 javax.inject.Provider<PlaybackService> playbackServiceProvider,
                                                 javax.inject.Provider<AdPlaybackObserver> adPlaybackObserverProvider,
                                                 javax.inject.Provider<AdViewGroupHolder> adViewGroupHolderProvider,
                                                 javax.inject.Provider<ScheduledAdItemManager> scheduledAdItemManagerProvider
  ) {
    return new AdsServiceFactory(scopeProvider,
        contextProvider,
        playerStoreProvider,
        eventEmitterProvider,
        configServiceProvider,
        liveLatencyControllerProvider,
        playbackServiceProvider,
        adPlaybackObserverProvider,
        adViewGroupHolderProvider,
        scheduledAdItemManagerProvider
    );
  }

  /**
   * Passes its arguments straight to the AdPlaybackManager constructor, in the same order, and
   * returns the new instance. There are no checks here, so null arguments reach the constructor
   * unchanged.
   */
  public static AdPlaybackManager createService(ScopeProvider scopeProvider,
                                                Context context,
                                                PlaybackStateHolder playerStore,
                                                EventEmitter3 eventEmitter,
                                                ConfigService configService,
                                                LiveLatencyController liveLatencyController,
                                                PlaybackService playbackService,
                                                AdPlaybackObserver adPlaybackObserver,
                                                AdViewGroupHolder adViewGroupHolder,
                                                ScheduledAdItemManager scheduledAdItemManager) {
    return new AdPlaybackManager(scopeProvider,
        context,
        playerStore,
        eventEmitter,
        configService,
        liveLatencyController,
        playbackService,
        adPlaybackObserver,
        adViewGroupHolder,
        scheduledAdItemManager
    );
  }
}
