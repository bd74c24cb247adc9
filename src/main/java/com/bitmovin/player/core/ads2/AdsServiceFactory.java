package com.bitmovin.player.core.ads2;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.livedge.LiveLatencyController;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Provider that builds an AdPlaybackManager from ten injected providers, resolving all of them on
 * every get call.
 */
public final class AdsServiceFactory implements u4.b_2<AdPlaybackManager> {
  private final y4.a<ScopeProvider> scopeProvider;
  private final y4.a<Context> contextProvider;
  private final y4.a<PlayerStore> playerStoreProvider;
  private final y4.a<EventEmitter3> eventEmitterProvider;
  private final y4.a<ConfigService> configServiceProvider;
  private final y4.a<LiveLatencyController> liveLatencyControllerProvider;
  private final y4.a<PlaybackService> playbackServiceProvider;
  private final y4.a<AdPlaybackObserver> adPlaybackObserverProvider;
  private final y4.a<AdViewGroupHolder> adViewGroupHolderProvider;
  private final y4.a<ScheduledAdItemManager> scheduledAdItemManagerProvider;

  public AdsServiceFactory(y4.a<ScopeProvider> scopeProvider,
                           y4.a<Context> contextProvider,
                           y4.a<PlayerStore> playerStoreProvider,
                           y4.a<EventEmitter3> eventEmitterProvider,
                           y4.a<ConfigService> configServiceProvider,
                           y4.a<LiveLatencyController> liveLatencyControllerProvider,
                           y4.a<PlaybackService> playbackServiceProvider,
                           y4.a<AdPlaybackObserver> adPlaybackObserverProvider,
                           y4.a<AdViewGroupHolder> adViewGroupHolderProvider,
                           y4.a<ScheduledAdItemManager> scheduledAdItemManagerProvider) {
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
    // Arguments must stay in the constructor's order; several share similar types, so a swap may
    // still compile.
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
   * Static factory that only stores the providers; nothing is resolved until get is called.
   */
  public static AdsServiceFactory createProvider(y4.a<ScopeProvider> scopeProvider,
                                                 y4.a<Context> contextProvider,
                                                 y4.a<PlayerStore> playerStoreProvider,
                                                 y4.a<EventEmitter3> eventEmitterProvider,
                                                 y4.a<ConfigService> configServiceProvider,
                                                 y4.a<LiveLatencyController> liveLatencyControllerProvider,
                                                 y4.a<PlaybackService> playbackServiceProvider,
                                                 y4.a<AdPlaybackObserver> adPlaybackObserverProvider,
                                                 y4.a<AdViewGroupHolder> adViewGroupHolderProvider,
                                                 y4.a<ScheduledAdItemManager> scheduledAdItemManagerProvider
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
   * Builds the manager directly from resolved dependencies in the same order the providers are
   * declared.
   */
  public static AdPlaybackManager createService(ScopeProvider scopeProvider,
                                                Context context,
                                                PlayerStore playerStore,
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
