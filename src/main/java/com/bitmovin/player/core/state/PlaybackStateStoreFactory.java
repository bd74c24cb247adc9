/*
 * Dagger factory that builds a new PlaybackStateStore on every get from what its two untyped
 * providers return at that moment.
 */
package com.bitmovin.player.core.state;

/**
 * 用于创建 PlaybackStateStore 实例的 factory。
 */
public final class PlaybackStateStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider castStoreProvider;

  private final javax.inject.Provider playbackReducerProvider;

  public PlaybackStateStoreFactory(javax.inject.Provider castStoreProvider,
      javax.inject.Provider playbackReducerProvider) {
    this.castStoreProvider = castStoreProvider;
    this.playbackReducerProvider = playbackReducerProvider;
  }

  @Override
  public PlaybackStateStore get() {
    // The raw providers are cast on each call, so a binding of the wrong type fails here with
    // ClassCastException; whether the cast store and reducer are shared is up to those providers.
    return newInstance((CastStore) castStoreProvider.get(), (PlaybackReducer) playbackReducerProvider.get());
  }

  public static PlaybackStateStoreFactory create(
      javax.inject.Provider castStoreProvider, javax.inject.Provider playbackReducerProvider) {
    return new PlaybackStateStoreFactory(castStoreProvider, playbackReducerProvider);
  }

  public static PlaybackStateStore newInstance(CastStore castStore,
      PlaybackReducer playbackReducer) {
    return new PlaybackStateStore(castStore, playbackReducer);
  }
}
