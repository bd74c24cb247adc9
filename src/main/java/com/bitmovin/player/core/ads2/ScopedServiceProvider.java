/*
 * Builds VolumeSynchronizer instances from a scope provider, a playback state holder and an ads
 * config provider. Each get call resolves the three injected providers and passes the values to
 * createService, which constructs a new VolumeSynchronizer. create and createService are static
 * shortcuts for building the factory or the service directly.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;

public final class ScopedServiceProvider implements dagger.internal.Factory<VolumeSynchronizer> {
  private final javax.inject.Provider<ScopeProvider> scopeProvider;
  private final javax.inject.Provider<PlaybackStateHolder> playerStoreProvider;
  private final javax.inject.Provider<AdsConfigProvider> adsConfigProvider;

  public ScopedServiceProvider(javax.inject.Provider<ScopeProvider> scopeProvider,
                               javax.inject.Provider<PlaybackStateHolder> playerStoreProvider,
                               javax.inject.Provider<AdsConfigProvider> adsConfigProvider) {
    // Only stores the providers; none is resolved until get runs.
    this.scopeProvider = scopeProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.adsConfigProvider = adsConfigProvider;
  }

  @Override
  public VolumeSynchronizer get() {
    // Providers are resolved at each call, so every call yields a new VolumeSynchronizer built
    // from whatever the providers return at that moment.
    return createService(scopeProvider.get(),
        playerStoreProvider.get(),
        adsConfigProvider.get()
    );
  }

  public static ScopedServiceProvider create(javax.inject.Provider<ScopeProvider> scopeProvider,
                                             javax.inject.Provider<PlaybackStateHolder> playerStoreProvider,
                                             javax.inject.Provider<AdsConfigProvider> adsConfigProvider
  ) {
    return new ScopedServiceProvider(scopeProvider,
        playerStoreProvider,
        adsConfigProvider
    );
  }

  /**
   * Forwards its arguments unchanged and in order to the VolumeSynchronizer constructor.
   */
  public static VolumeSynchronizer createService(ScopeProvider scopeProvider,
                                                 PlaybackStateHolder playerStore,
                                                 AdsConfigProvider adsConfigProvider) {
    return new VolumeSynchronizer(scopeProvider, playerStore, adsConfigProvider);
  }
}
