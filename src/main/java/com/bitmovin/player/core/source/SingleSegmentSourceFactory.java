/*
 * Dependency-injection factory for DefaultMediaSourceProvider, which takes nine inputs: a source
 * id string, the player configuration, the main-thread Handler, a SourceProvider, a
 * MediaSourceHandler, data-source and media-source factory providers, a SubtitleSourceCreator and
 * a DownloadQualityTracker. The constructor and create only store the untyped providers. get
 * resolves all nine on every call, casts each result and passes them to newInstance, which
 * constructs a fresh object.
 */
package com.bitmovin.player.core.source;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.mediasource.MediaSourceHandler;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.DownloadQualityTracker;

import inject.Provider;

public final class SingleSegmentSourceFactory implements di.Factory {
  /**
   * Must yield a String, which is handed to the built provider as is.
   */
  private final Provider sourceIdProvider;

  private final Provider playerConfigProvider;

  private final Provider mainHandlerProvider;

  private final Provider sourceProviderProvider;

  /**
   * get casts this provider's result to MediaSourceHandler, so that is the type it must return.
   */
  private final Provider mediaSourceListenerProvider;

  /**
   * Must yield a DataSourceFactoryProvider; likewise, the next field must yield a
   * MediaSourceFactoryProvider.
   */
  private final Provider dataSourceFactoryProvider;

  private final Provider mediaSourceFactoryProvider;

  private final Provider subtitleSourceCreatorProvider;

  private final Provider downloadQualityTrackerProvider;

  /**
   * All nine providers have the raw Provider type, so the compiler cannot check what each returns.
   * A wrong binding only surfaces as a ClassCastException when get runs.
   */
  public SingleSegmentSourceFactory(Provider sourceIdProvider,
      Provider playerConfigProvider, Provider mainHandlerProvider,
      Provider sourceProviderProvider,
      Provider mediaSourceListenerProvider,
      Provider dataSourceFactoryProvider,
      Provider mediaSourceFactoryProvider,
      Provider subtitleSourceCreatorProvider,
      Provider downloadQualityTrackerProvider) {
    this.sourceIdProvider = sourceIdProvider;
    this.playerConfigProvider = playerConfigProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.sourceProviderProvider = sourceProviderProvider;
    this.mediaSourceListenerProvider = mediaSourceListenerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.subtitleSourceCreatorProvider = subtitleSourceCreatorProvider;
    this.downloadQualityTrackerProvider = downloadQualityTrackerProvider;
  }

  @Override
  public DefaultMediaSourceProvider get() {
    // Providers are read left to right, in the same order as the parameters of newInstance. A
    // result of the wrong class throws at its own cast, before any later provider is consulted.
    return newInstance((String) sourceIdProvider.get(), (PlayerConfig) playerConfigProvider.get(), (Handler) mainHandlerProvider.get(), (SourceProvider) sourceProviderProvider.get(), (MediaSourceHandler) mediaSourceListenerProvider.get(), (DataSourceFactoryProvider) dataSourceFactoryProvider.get(), (MediaSourceFactoryProvider) mediaSourceFactoryProvider.get(), (SubtitleSourceCreator) subtitleSourceCreatorProvider.get(), (DownloadQualityTracker) downloadQualityTrackerProvider.get());
  }

  public static SingleSegmentSourceFactory create(Provider sourceIdProvider,
      Provider playerConfigProvider, Provider mainHandlerProvider,
      Provider sourceProviderProvider,
      Provider mediaSourceListenerProvider,
      Provider dataSourceFactoryProvider,
      Provider mediaSourceFactoryProvider,
      Provider subtitleSourceCreatorProvider,
      Provider downloadQualityTrackerProvider) {
    return new SingleSegmentSourceFactory(sourceIdProvider, playerConfigProvider, mainHandlerProvider, sourceProviderProvider, mediaSourceListenerProvider, dataSourceFactoryProvider, mediaSourceFactoryProvider, subtitleSourceCreatorProvider, downloadQualityTrackerProvider);
  }

  /**
   * Direct construction path for callers that already hold all nine typed objects, bypassing the
   * providers.
   */
  public static DefaultMediaSourceProvider newInstance(String sourceId, PlayerConfig playerConfig,
      Handler mainHandler, SourceProvider sourceProvider,
      MediaSourceHandler mediaSourceListener, DataSourceFactoryProvider dataSourceFactory,
      MediaSourceFactoryProvider mediaSourceFactory,
      SubtitleSourceCreator subtitleSourceCreator,
      DownloadQualityTracker downloadQualityTracker) {
    return new DefaultMediaSourceProvider(sourceId, playerConfig, mainHandler, sourceProvider, mediaSourceListener, dataSourceFactory, mediaSourceFactory, subtitleSourceCreator, downloadQualityTracker);
  }
}
