package com.bitmovin.player.core.ads2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Provider that builds a VolumeSynchronizer from the scope, player store and ads config, resolving
 * each provider on every get call, so each call yields a new synchronizer.
 */
public final class ScopedServiceProvider implements u4.b_2<VolumeSynchronizer> {
  private final y4.a<ScopeProvider> scopeProvider;
  private final y4.a<PlayerStore> playerStoreProvider;
  private final y4.a<AdsConfigProvider> adsConfigProvider;

  public ScopedServiceProvider(y4.a<ScopeProvider> scopeProvider,
                               y4.a<PlayerStore> playerStoreProvider,
                               y4.a<AdsConfigProvider> adsConfigProvider) {
    this.scopeProvider = scopeProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.adsConfigProvider = adsConfigProvider;
  }

  @Override
  public VolumeSynchronizer get() {
    return createService(scopeProvider.get(),
        playerStoreProvider.get(),
        adsConfigProvider.get()
    );
  }

  public static ScopedServiceProvider create(y4.a<ScopeProvider> scopeProvider,
                                             y4.a<PlayerStore> playerStoreProvider,
                                             y4.a<AdsConfigProvider> adsConfigProvider
  ) {
    return new ScopedServiceProvider(scopeProvider,
        playerStoreProvider,
        adsConfigProvider
    );
  }

  /**
   * Builds the synchronizer directly from resolved dependencies, bypassing the providers.
   */
  public static VolumeSynchronizer createService(ScopeProvider scopeProvider,
                                                 PlayerStore playerStore,
                                                 AdsConfigProvider adsConfigProvider) {
    return new VolumeSynchronizer(scopeProvider, playerStore, adsConfigProvider);
  }
}
