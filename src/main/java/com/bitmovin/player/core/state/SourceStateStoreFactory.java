/*
 * Dagger factory that builds a new SourceStateStore on every get, pairing a PlaybackStateHolder
 * with a SourceStore.
 */
package com.bitmovin.player.core.state;

/**
 * 用于创建 SourceStateStore 实例的 factory。
 */
public final class SourceStateStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider playerStoreProvider;

  private final javax.inject.Provider sourceStoreProvider;

  public SourceStateStoreFactory(javax.inject.Provider playerStoreProvider,
      javax.inject.Provider sourceStoreProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.sourceStoreProvider = sourceStoreProvider;
  }

  @Override
  public SourceStateStore get() {
    // The two untyped providers are queried and cast on each call, so a mismatched binding throws
    // ClassCastException here; the providers decide whether their instances are reused.
    return newInstance((PlaybackStateHolder) playerStoreProvider.get(), (SourceStore) sourceStoreProvider.get());
  }

  public static SourceStateStoreFactory create(javax.inject.Provider playerStoreProvider,
      javax.inject.Provider sourceStoreProvider) {
    return new SourceStateStoreFactory(playerStoreProvider, sourceStoreProvider);
  }

  public static SourceStateStore newInstance(PlaybackStateHolder playerStore, SourceStore sourceStore) {
    return new SourceStateStore(playerStore, sourceStore);
  }
}
