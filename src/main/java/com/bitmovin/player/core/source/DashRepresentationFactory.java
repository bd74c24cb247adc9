/*
 * Dependency-injection factory that assembles a DefaultMediaSourceFactoryProvider from five
 * collaborators: configuration, a UTC timing provider, a composite loader factory, ExoPlayer's
 * base-URL exclusion list and a source-event emitter. create and the constructor only store the
 * providers. get reads each provider in a fixed order, casts the results and hands them to
 * newInstance, which builds a new object on every call.
 */
package com.bitmovin.player.core.source;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.core.dash.UtcInjectingDashMediaSource.UtcTimingProvider;
import com.bitmovin.player.core.mediasource.CompositeLoaderFactory;
import com.bitmovin.player.core.playback.ConfigService;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;

import inject.Provider;

public final class DashRepresentationFactory implements di.Factory {
  private final Provider configServiceProvider;

  /**
   * Must supply a UtcTimingProvider, since get casts its result to that type.
   */
  private final Provider timeDelegateProvider;

  private final Provider loaderFactoryProvider;

  private final Provider baseUrlExclusionListProvider;

  private final Provider eventEmitterProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public DashRepresentationFactory(Provider configServiceProvider,
      Provider timeDelegateProvider,
      Provider loaderFactoryProvider,
      Provider baseUrlExclusionListProvider,
      Provider eventEmitterProvider) {
    this.configServiceProvider = configServiceProvider;
    this.timeDelegateProvider = timeDelegateProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.baseUrlExclusionListProvider = baseUrlExclusionListProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public DefaultMediaSourceFactoryProvider get() {
    // The cast to InternalEventEmitter<SourceEvent> is unchecked because of generic erasure. Only
    // the raw emitter type is verified here, so an emitter for another event type would not be
    // caught at this point.
    return newInstance((ConfigService) configServiceProvider.get(), (UtcTimingProvider) timeDelegateProvider.get(), (CompositeLoaderFactory) loaderFactoryProvider.get(), (BaseUrlExclusionList) baseUrlExclusionListProvider.get(), (InternalEventEmitter<SourceEvent>) eventEmitterProvider.get());
  }

  public static DashRepresentationFactory create(
      Provider configServiceProvider,
      Provider timeDelegateProvider,
      Provider loaderFactoryProvider,
      Provider baseUrlExclusionListProvider,
      Provider eventEmitterProvider) {
    return new DashRepresentationFactory(configServiceProvider, timeDelegateProvider, loaderFactoryProvider, baseUrlExclusionListProvider, eventEmitterProvider);
  }

  public static DefaultMediaSourceFactoryProvider newInstance(ConfigService configService,
      UtcTimingProvider timeDelegate, CompositeLoaderFactory loaderFactory,
      BaseUrlExclusionList baseUrlExclusionList, InternalEventEmitter<SourceEvent> eventEmitter) {
    return new DefaultMediaSourceFactoryProvider(configService, timeDelegate, loaderFactory, baseUrlExclusionList, eventEmitter);
  }
}
