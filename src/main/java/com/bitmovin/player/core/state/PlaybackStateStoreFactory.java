package com.bitmovin.player.core.state;

/**
 * 用于创建 PlaybackStateStore 实例的 factory。
 */
public final class PlaybackStateStoreFactory implements u4.b_2 {
  /**
   * Providers are resolved on each get(), so each call builds a new store.
   */
  private final y4.a castStoreProvider;

  private final y4.a playbackReducerProvider;

  public PlaybackStateStoreFactory(y4.a castStoreProvider,
      y4.a playbackReducerProvider) {
    this.castStoreProvider = castStoreProvider;
    this.playbackReducerProvider = playbackReducerProvider;
  }

  /**
   * Casts the provider results; a provider of the wrong type fails here with ClassCastException.
   */
  @Override
  public PlaybackStateStore get() {
    return newInstance((CastStore) castStoreProvider.get(), (PlaybackReducer) playbackReducerProvider.get());
  }

  public static PlaybackStateStoreFactory create(
      y4.a castStoreProvider, y4.a playbackReducerProvider) {
    return new PlaybackStateStoreFactory(castStoreProvider, playbackReducerProvider);
  }

  /**
   * Static so callers can build a store without a factory.
   */
  public static PlaybackStateStore newInstance(CastStore castStore,
      PlaybackReducer playbackReducer) {
    return new PlaybackStateStore(castStore, playbackReducer);
  }
}
