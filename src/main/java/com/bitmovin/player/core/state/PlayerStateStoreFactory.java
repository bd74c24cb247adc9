/*
 * Dagger factory that builds a new PlayerStateStore on every get from a store and a reducer taken
 * from two untyped providers.
 */
package com.bitmovin.player.core.state;

/**
 * 用于创建 PlayerStateStore 实例的 factory。
 */
public final class PlayerStateStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider playerStoreProvider;

  private final javax.inject.Provider playerReducerProvider;

  public PlayerStateStoreFactory(javax.inject.Provider playerStoreProvider,
      javax.inject.Provider playerReducerProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.playerReducerProvider = playerReducerProvider;
  }

  @Override
  public PlayerStateStore get() {
    // Both provider results are cast at each call, so a provider bound to another type throws
    // ClassCastException here; the providers decide whether their instances are shared.
    return newInstance((StateStore) playerStoreProvider.get(), (VolumeBufferReducer) playerReducerProvider.get());
  }

  public static PlayerStateStoreFactory create(
      javax.inject.Provider playerStoreProvider,
      javax.inject.Provider playerReducerProvider) {
    return new PlayerStateStoreFactory(playerStoreProvider, playerReducerProvider);
  }

  public static PlayerStateStore newInstance(StateStore playerStore,
      VolumeBufferReducer playerReducer) {
    return new PlayerStateStore(playerStore, playerReducer);
  }
}
