package com.bitmovin.player.core.state;

/**
 * 用于创建 SourceStateStore 实例的 factory。
 */
public final class SourceStateStoreFactory implements u4.b_2 {
  /**
   * Both providers are resolved on every get(), so each call yields a new store.
   */
  private final y4.a playerStoreProvider;

  private final y4.a sourceStoreProvider;

  public SourceStateStoreFactory(y4.a playerStoreProvider,
      y4.a sourceStoreProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.sourceStoreProvider = sourceStoreProvider;
  }

  /**
   * A mismatched provider type fails here with ClassCastException.
   */
  @Override
  public SourceStateStore get() {
    return newInstance((PlayerStore) playerStoreProvider.get(), (SourceStore) sourceStoreProvider.get());
  }

  public static SourceStateStoreFactory create(y4.a playerStoreProvider,
      y4.a sourceStoreProvider) {
    return new SourceStateStoreFactory(playerStoreProvider, sourceStoreProvider);
  }

  /**
   * Static so callers can build directly.
   */
  public static SourceStateStore newInstance(PlayerStore playerStore, SourceStore sourceStore) {
    return new SourceStateStore(playerStore, sourceStore);
  }
}
