package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.ads2.AdsComponentProvider_Factory;
import com.bitmovin.player.core.ads2.AdsServiceFactory_Factory;
import com.bitmovin.player.core.ads2.ScopedServiceProvider_Factory;
import com.bitmovin.player.core.ads2.SingleDependencyProvider_Factory;
import com.bitmovin.player.core.adshandler.AdsHandlerProvider_Factory;
import com.bitmovin.player.core.audio.AudioQualityControllerFactory_Factory;
import com.bitmovin.player.core.audio.AudioQualityFactory_Factory;
import com.bitmovin.player.core.audio.AudioTrackFactory_Factory;
import com.bitmovin.player.core.binding.Binding_Factory;
import com.bitmovin.player.core.binding.MediaBindingProvider_Factory;
import com.bitmovin.player.core.buffer.BufferControllerProvider_Factory;
import com.bitmovin.player.core.buffer.ConfigProviderFactory_Factory;
import com.bitmovin.player.core.buffer.ManifestParserProvider_Factory;
import com.bitmovin.player.core.buffer.NamedProviderFactory_Factory;
import com.bitmovin.player.core.buffer.PlaybackProviderFactory_Factory;
import com.bitmovin.player.core.buffer.ScopedHandlerProvider_Factory;
import com.bitmovin.player.core.buffer.SourceHandlerFactory_Factory;
import com.bitmovin.player.core.buffer.StateHolderProvider_Factory;
import com.bitmovin.player.core.capabilities.CapabilitiesSource_Factory;
import com.bitmovin.player.core.capabilities.Capabilities_Factory;
import com.bitmovin.player.core.components.ComponentFactory_Factory;
import com.bitmovin.player.core.components.ComponentRegistry_Factory;
import com.bitmovin.player.core.components.PlayerFactory_Factory;
import com.bitmovin.player.core.config.ConfigProvider_Factory;
import com.bitmovin.player.core.config.Metadata_Factory;
import com.bitmovin.player.core.connectivity.ConnectivitySource_Factory;
import com.bitmovin.player.core.connectivity.Connectivity_Factory;
import com.bitmovin.player.core.dash.ContextSettingsFactory_Factory;
import com.bitmovin.player.core.dash.DashRepresentationFactory_Factory;
import com.bitmovin.player.core.dash.DataSourceFactory_Factory;
import com.bitmovin.player.core.dash.SingleSegmentSourceFactory_Factory;
import com.bitmovin.player.core.drm.DrmSessionFactory_Factory;
import com.bitmovin.player.core.drm.PlaybackSessionFactory_Factory;
import com.bitmovin.player.core.drm.PlaybackSourceFactory_Factory;
import com.bitmovin.player.core.drm.ScopedPlaybackFactory_Factory;
import com.bitmovin.player.core.events.EnvironmentProvider_Factory;
import com.bitmovin.player.core.events.EventBinder;
import com.bitmovin.player.core.eventsink.Buffer_Factory;
import com.bitmovin.player.core.eventsink.EventSink_Factory;
import com.bitmovin.player.core.eventsink.TrackSelectorProvider_Factory;
import com.bitmovin.player.core.licensing.Licensing_Factory;
import com.bitmovin.player.core.listener.ListenerProvider_Factory;
import com.bitmovin.player.core.listener.PlayerSessionProvider_Factory;
import com.bitmovin.player.core.listener.SessionFactoryProvider_Factory;
import com.bitmovin.player.core.livedge.ChunkSourceProvider_Factory;
import com.bitmovin.player.core.livedge.ControllerProvider_Factory;
import com.bitmovin.player.core.livedge.DecoderProvider_Factory;
import com.bitmovin.player.core.livedge.LatencyProvider_Factory;
import com.bitmovin.player.core.livedge.PlaybackProvider_Factory;
import com.bitmovin.player.core.livedge.PlaybackSessionScope_Factory;
import com.bitmovin.player.core.livedge.PlayerInstanceProvider_Factory;
import com.bitmovin.player.core.livedge.RendererProvider_Factory;
import com.bitmovin.player.core.livedge.TrackerProvider_Factory;
import com.bitmovin.player.core.logging.ExclusionListHolderProvider_Factory;
import com.bitmovin.player.core.logging.LoggerProvider_Factory;
import com.bitmovin.player.core.media.MediaProvider_Factory;
import com.bitmovin.player.core.media2.AnalyticsProvider_Factory;
import com.bitmovin.player.core.media2.ConfigSingletonProvider_Factory;
import com.bitmovin.player.core.media2.NetworkProvider_Factory;
import com.bitmovin.player.core.media2.PlayerStateProvider_Factory;
import com.bitmovin.player.core.playback.AdPlayback_Factory;
import com.bitmovin.player.core.playback.DrmProvider_Factory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.playback.PlaybackComponentFactory_Factory;
import com.bitmovin.player.core.playback.PlaybackMetadataFactory_Factory;
import com.bitmovin.player.core.playback.PlaybackProgressFactory_Factory;
import com.bitmovin.player.core.playback.PlaybackServiceFactory_Factory;
import com.bitmovin.player.core.playback.PlaybackSession_Factory;
import com.bitmovin.player.core.playback.PlaybackStateFactory_Factory;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.playback.PlayerApiFactory_Factory;
import com.bitmovin.player.core.playback.PlayerComponentFactory_Factory;
import com.bitmovin.player.core.playback.PlayerConfigFactory_Factory;
import com.bitmovin.player.core.playback.PlaylistMetadataSink;
import com.bitmovin.player.core.playback.SchedulerConfig_Factory;
import com.bitmovin.player.core.playback.SeekHandler_Factory;
import com.bitmovin.player.core.playback.SourceBundle;
import com.bitmovin.player.core.playback.SourceProviderFactory_Factory;
import com.bitmovin.player.core.playback.StringKeyedFactory_Factory;
import com.bitmovin.player.core.playerimpl.PlayerImpl_Factory;
import com.bitmovin.player.core.preferences.PreferencesFactory_Factory;
import com.bitmovin.player.core.provider.AdProvider_Factory;
import com.bitmovin.player.core.provider.AdapterProvider_Factory;
import com.bitmovin.player.core.provider.AndroidModule;
import com.bitmovin.player.core.provider.AssetManagerProvider_Factory;
import com.bitmovin.player.core.provider.BaseUrlExclusionListProvider_Factory;
import com.bitmovin.player.core.provider.ClockProvider_Factory;
import com.bitmovin.player.core.provider.ClockSourceProvider_Factory;
import com.bitmovin.player.core.provider.CombinedStoreProvider_Factory;
import com.bitmovin.player.core.provider.ConfigurationProvider_Factory;
import com.bitmovin.player.core.provider.DependencyStub;
import com.bitmovin.player.core.provider.EventBusProvider_Factory;
import com.bitmovin.player.core.provider.HttpProvider_Factory;
import com.bitmovin.player.core.provider.LooperProvider_Factory;
import com.bitmovin.player.core.provider.PlayerDependencyFactory;
import com.bitmovin.player.core.provider.PlayerModule;
import com.bitmovin.player.core.provider.PlaylistDependencyProvider_Factory;
import com.bitmovin.player.core.provider.PlaylistProvider_Factory;
import com.bitmovin.player.core.provider.PrimaryServiceProvider_Factory;
import com.bitmovin.player.core.provider.PrimaryStoreProvider_Factory;
import com.bitmovin.player.core.provider.ScheduleProvider_Factory;
import com.bitmovin.player.core.provider.ScopeProvider_Factory;
import com.bitmovin.player.core.provider.SecondaryServiceProvider_Factory;
import com.bitmovin.player.core.provider.SecondaryStoreProvider_Factory;
import com.bitmovin.player.core.provider.SeekProvider_Factory;
import com.bitmovin.player.core.provider.SessionProvider_Factory;
import com.bitmovin.player.core.provider.SettingsProvider_Factory;
import com.bitmovin.player.core.provider.StorageConfigProvider_Factory;
import com.bitmovin.player.core.provider.StorageProvider_Factory;
import com.bitmovin.player.core.provider.TertiaryStoreProvider_Factory;
import com.bitmovin.player.core.provider.ThumbnailProvider_Factory;
import com.bitmovin.player.core.provider.TrackProvider_Factory;
import com.bitmovin.player.core.provider.WebvttDecoderProvider_Factory;
import com.bitmovin.player.core.quality.AdaptationProviderFactory_Factory;
import com.bitmovin.player.core.quality.ErrorSourceProviderFactory_Factory;
import com.bitmovin.player.core.quality.PlayerStateProviderFactory_Factory;
import com.bitmovin.player.core.quality.QualityProviderFactory_Factory;
import com.bitmovin.player.core.quality.VideoQualityTrackerFactory_Factory;
import com.bitmovin.player.core.scoped.ScopedComponentFactory_Factory;
import com.bitmovin.player.core.scoped.ScopedSourceFactory_Factory;
import com.bitmovin.player.core.scoped.ScopedStreamFactory_Factory;
import com.bitmovin.player.core.session.SessionProviderFactory_Factory;
import com.bitmovin.player.core.session.SourceProviderHolder_Factory;
import com.bitmovin.player.core.storage.NameProvider_Factory;
import com.bitmovin.player.core.storage.PlaylistConfigProvider_Factory;
import com.bitmovin.player.core.storage.SourceDependencies_Factory;
import com.bitmovin.player.core.storage.StorageBackend_Factory;
import com.bitmovin.player.core.storage.Storage_Factory;
import com.bitmovin.player.core.subtitle.SubtitleCacheProvider_Factory;
import com.bitmovin.player.core.subtitle.SubtitleDataProvider_Factory;
import com.bitmovin.player.core.subtitle.SubtitleParserFactory_Factory;
import com.bitmovin.player.core.subtitle.SubtitleSelectionProvider_Factory;
import com.bitmovin.player.core.subtitle.SubtitleSourceProviderFactory_Factory;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory_Factory;
import com.bitmovin.player.core.thumbnail.ThumbnailProviderFactory_Factory;
import com.bitmovin.player.core.thumbnail.ThumbnailRendererFactory_Factory;
import com.bitmovin.player.core.thumbnail.ThumbnailSingletonProvider_Factory;
import com.bitmovin.player.core.thumbnail.ThumbnailSourceFactory_Factory;
import com.bitmovin.player.core.thumbnailcomponent.ThumbnailComponentFactory_Factory;
import com.bitmovin.player.core.timeline.Timeline_Factory;
import com.bitmovin.player.core.track.HelperProvider_Factory;
import com.bitmovin.player.core.track.ManifestFactory_Factory;
import com.bitmovin.player.core.track.PlaylistFactory_Factory;
import com.bitmovin.player.core.track.SourceConfigFactory_Factory;
import com.bitmovin.player.core.track.TrackComponentFactory_Factory;
import com.bitmovin.player.core.track.TrackQualityFactory_Factory;
import com.bitmovin.player.core.track.TrackSourceProvider_Factory;
import com.bitmovin.player.core.track.VariantFactory_Factory;
import com.bitmovin.player.core.tracking.PlayerScopeFactory_Factory;
import com.bitmovin.player.core.tracking.ProviderScopeFactory_Factory;
import com.bitmovin.player.core.tracking.ScopedProviderFactory_Factory;
import com.bitmovin.player.core.tracking.SourceFactory_Factory;
import com.bitmovin.player.core.tracking.TrackingFactory_Factory;
import com.bitmovin.player.core.view.CombinedFactory_Factory;
import com.bitmovin.player.core.view.ControllerFactory_Factory;
import com.bitmovin.player.core.view.InstanceProvider_Factory;
import com.bitmovin.player.core.view.ViewFactory_Factory;
import com.bitmovin.player.core.vr.VrClockProvider_Factory;
import com.bitmovin.player.core.vr.VrControllerProvider_Factory;
import com.bitmovin.player.core.vr.VrPlaybackProvider_Factory;
import com.bitmovin.player.core.webvtt.SessionStateProvider_Factory;
import com.bitmovin.player.core.webvtt.WebvttDecoder_Factory;

import java.util.Objects;

/**
 * Dependency graph for the player, its playlist and each source; most bindings are
 * cached so that every provider hands out a single instance.
 */
public final class PlayerComponents2 {

  /**
   * Returns a new ComponentBuilder on every call. The builder keeps no state between builds, so
   * calling build twice yields two separate player graphs that share no singletons.
   */
  public static BasicPlayer.BasicPlayerFactory createBuilder() {
    return new ComponentBuilder();
  }

  /**
   * Entry point for the top-level graph. Its only job is to check the three caller-supplied inputs
   * and pair them with fresh module objects.
   */
  public static final class ComponentBuilder implements BasicPlayer.BasicPlayerFactory {
    /**
     * Private, so instances come only through createBuilder.
     */
    private ComponentBuilder() {
    }

    /**
     * Returns the graph without creating the Player. Until getPlayer or a child getter asks for
     * something, nothing heavier than provider wrappers exists.
     */
    @Override
    public BasicPlayer build(android.content.Context appContext, PlayerConfig config,
        LicenseKeyHolder licenseKeyHolder) {
      // The three checks run before any component exists. A null context, config or license key
      // holder therefore fails here with NullPointerException, not later inside a lazily built
      // object.
      Objects.requireNonNull(appContext);
      Objects.requireNonNull(config);
      Objects.requireNonNull(licenseKeyHolder);
      // The module objects are created here rather than supplied by callers, so every player graph
      // gets its own AndroidModule, PlayerDependencyFactory and PlayerModule.
      return new PlayerComponentImpl(new AndroidModule(), new PlayerDependencyFactory(), new PlayerModule(), appContext, config, licenseKeyHolder);
    }
  }

  /**
   * Root of the graph and owner of every player-wide singleton. Playlist and source components
   * read its provider fields directly, so an object built here, such as the storage or scheduler
   * configuration, is the same object every child sees.
   */
  public static final class PlayerComponentImpl implements BasicPlayer {
    /**
     * Self reference handed to each PlaylistComponentFactory, giving child components access to
     * this graph's provider fields.
     */
    private final PlayerComponentImpl playerComponents = this;

    /**
     * Wraps the PlayerConfig passed to build; get() returns that same instance without running any
     * factory. The source level declares its own configProvider, which is a different kind of
     * binding.
     */
    private javax.inject.Provider configProvider;

    /**
     * Holds the caller's Context. It is read here by the looper, scheduler configuration,
     * metadata, media, network, seek and asset manager bindings, and by several playlist and
     * source bindings.
     */
    private javax.inject.Provider contextProvider;

    /**
     * Read only by httpProvider, which must therefore be assigned after it in initialize.
     */
    private javax.inject.Provider looperProvider;

    /**
     * Besides environmentProvider and the player, it is read by the playlist's video and audio
     * quality factories and by each source's single segment factory.
     */
    private javax.inject.Provider httpProvider;

    /**
     * Built from httpProvider and passed into bindings at all three levels of the graph.
     */
    private javax.inject.Provider environmentProvider;

    private javax.inject.Provider storageBackendProvider;

    /**
     * Built solely from configProvider; together with storageBackendProvider it feeds
     * storageProvider.
     */
    private javax.inject.Provider storageConfigProvider;

    /**
     * Combines the storage backend and storage config bindings. One cached object serves
     * trackProvider, the session factory, ad playback, the player, and each playlist's config
     * provider and track selector.
     */
    private javax.inject.Provider storageProvider;

    /**
     * Built from the context and the player config. It is injected into many bindings at every
     * level, so it is assigned early in initialize.
     */
    private javax.inject.Provider schedulerConfigProvider;

    private javax.inject.Provider metadataProvider;

    /**
     * Built with no inputs and passed as the scope argument to many factories at all three levels.
     * Because it is cached here, every playlist and source created from this player receives the
     * same object.
     */
    private javax.inject.Provider scopeProvider;

    /**
     * Exposes the caller's LicenseKeyHolder to licensingProvider and to each playlist's
     * preferencesFactory.
     */
    private javax.inject.Provider licenseKeyHolderProvider;

    /**
     * Built from scopeProvider alone; read by licensingProvider and by each playlist's
     * preferencesFactory.
     */
    private javax.inject.Provider drmProvider;

    /**
     * Read only by playerProvider on this level.
     */
    private javax.inject.Provider licensingProvider;

    /**
     * Built by StateHolderProvider_Factory over storageProvider. The source level's trackProvider
     * is a separate per-source binding with the same name. This one is read by the player and by
     * each playlist's bufferControllerProvider.
     */
    private javax.inject.Provider trackProvider;

    private javax.inject.Provider bufferProvider;

    private javax.inject.Provider eventSinkProvider;

    /**
     * A single holder built with no inputs. It is shared by the session factory, each playlist's
     * scopedHandlerProvider and each source's sourceProviderFactory, so one object is reachable
     * from all three levels.
     */
    private javax.inject.Provider sourceProviderProvider;

    private javax.inject.Provider capabilitiesSourceProvider;

    private javax.inject.Provider capabilitiesProvider;

    private javax.inject.Provider timelineProvider;

    /**
     * Built from eight other bindings, all of which must already be assigned when it is created.
     * It is then passed into a large share of the playlist and source bindings.
     */
    private javax.inject.Provider sessionProviderFactory;

    private javax.inject.Provider connectivitySourceProvider;

    /**
     * Built from environment, scheduler configuration and connectivitySourceProvider; read by the
     * player and by loggerProvider.
     */
    private javax.inject.Provider connectivityProvider;

    /**
     * Read only by the player on this level.
     */
    private javax.inject.Provider adPlaybackProvider;

    /**
     * Read by the player and by each playlist's playerSessionProvider.
     */
    private javax.inject.Provider listenerProvider;

    private javax.inject.Provider mediaProvider;

    private javax.inject.Provider clockSourceProvider;

    /**
     * Built by VrClockProvider_Factory on top of clockSourceProvider. The playlist level declares
     * an unrelated clockProvider backed by DependencyStub.
     */
    private javax.inject.Provider clockProvider;

    /**
     * Built by VrPlaybackProvider_Factory from environment, media and clock. The playlist level
     * has its own playbackProvider, and its playerApiFactory receives both of them.
     */
    private javax.inject.Provider playbackProvider;

    private javax.inject.Provider componentRegistryProvider;

    private javax.inject.Provider bindingProvider;

    /**
     * The only binding derived from PlayerDependencyFactory; used by the player and by each
     * playlist's ads service factory.
     */
    private javax.inject.Provider adProvider;

    /**
     * primaryServiceProvider, thumbnailProvider and secondaryServiceProvider are each built from
     * PlayerModule alone. thumbnailProvider is also passed to each playlist's
     * playbackComponentFactory.
     */
    private javax.inject.Provider primaryServiceProvider;

    private javax.inject.Provider thumbnailProvider;

    private javax.inject.Provider secondaryServiceProvider;

    /**
     * Caches the Player returned by getPlayer. It receives 19 providers, so it is assigned after
     * all of them.
     */
    private javax.inject.Provider playerProvider;

    /**
     * This field and the five after it are not read by the player itself. Player state, network,
     * seek, analytics, asset manager and logger are consumed only by the playlist and source
     * components.
     */
    private javax.inject.Provider playerStateProvider;

    private javax.inject.Provider networkProvider;

    private javax.inject.Provider seekProvider;

    private javax.inject.Provider analyticsProvider;

    private javax.inject.Provider assetManagerProvider;

    private javax.inject.Provider loggerProvider;

    /**
     * Private; reached only through ComponentBuilder.build, which has already rejected null
     * arguments.
     */
    private PlayerComponentImpl(AndroidModule androidModule, PlayerDependencyFactory dependencyFactory,
        PlayerModule playerModule, Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder) {

      // Every provider field is assigned here before the constructor returns, so a child component
      // created afterwards never reads a null parent field.
      initialize(androidModule, dependencyFactory, playerModule, context, config, licenseKeyHolder);

    }

    /**
     * Assigns the providers in dependency order. Each Factory.create call captures the provider
     * references it is given at that moment, so a field must be assigned before any line that
     * passes it on. Moving a line above one of its inputs would capture null in place of that
     * input. No domain object is built here, because DoubleCheck defers each construction to the
     * first get(). The unchecked suppression covers the raw Provider fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModule, final PlayerDependencyFactory dependencyFactory,
        final PlayerModule playerModule, final Context context, final PlayerConfig config,
        final LicenseKeyHolder licenseKeyHolder) {
      // InstanceFactory wraps an object that already exists, so there is nothing to build or
      // cache.
      this.configProvider = dagger.internal.InstanceFactory.create(config);
      this.contextProvider = dagger.internal.InstanceFactory.create(context);
      // DoubleCheck.provider memoizes: the first get() runs the factory, and later calls from any
      // thread return that first result.
      this.looperProvider = dagger.internal.DoubleCheck.provider(LooperProvider_Factory.create(androidModule, contextProvider));
      // Depends on looperProvider from the previous line, so these two must keep this order.
      this.httpProvider = dagger.internal.DoubleCheck.provider(HttpProvider_Factory.create(androidModule, looperProvider));
      this.environmentProvider = dagger.internal.DoubleCheck.provider(EnvironmentProvider_Factory.create(httpProvider));
      this.storageBackendProvider = dagger.internal.DoubleCheck.provider(StorageBackend_Factory.create());
      this.storageConfigProvider = dagger.internal.DoubleCheck.provider(StorageConfigProvider_Factory.create(configProvider));
      // Needs both storage bindings assigned just above.
      this.storageProvider = dagger.internal.DoubleCheck.provider(Storage_Factory.create(storageBackendProvider, storageConfigProvider));
      this.schedulerConfigProvider = dagger.internal.DoubleCheck.provider(SchedulerConfig_Factory.create(contextProvider, configProvider));
      this.metadataProvider = dagger.internal.DoubleCheck.provider(Metadata_Factory.create(contextProvider, environmentProvider));
      this.scopeProvider = dagger.internal.DoubleCheck.provider(ScopeProvider_Factory.create());
      // Bound as a plain instance, like the config and the context. It must precede
      // licensingProvider, which reads it.
      this.licenseKeyHolderProvider = dagger.internal.InstanceFactory.create(licenseKeyHolder);
      this.drmProvider = dagger.internal.DoubleCheck.provider(DrmProvider_Factory.create(scopeProvider));
      // Licensing draws on six bindings (scope, environment, license key holder, scheduler
      // configuration, metadata and DRM), and all of them must be assigned above this point.
      this.licensingProvider = dagger.internal.DoubleCheck.provider(Licensing_Factory.create(scopeProvider, environmentProvider, licenseKeyHolderProvider, schedulerConfigProvider, metadataProvider, drmProvider));
      this.trackProvider = dagger.internal.DoubleCheck.provider(StateHolderProvider_Factory.create(storageProvider));
      this.bufferProvider = dagger.internal.DoubleCheck.provider(Buffer_Factory.create());
      // The event sink is built from the buffer binding. Both are per-player, so each playlist's
      // quality factories see the same buffer object as the sink.
      this.eventSinkProvider = dagger.internal.DoubleCheck.provider(EventSink_Factory.create(bufferProvider));
      this.sourceProviderProvider = dagger.internal.DoubleCheck.provider(SourceProviderHolder_Factory.create());
      this.capabilitiesSourceProvider = dagger.internal.DoubleCheck.provider(CapabilitiesSource_Factory.create());
      this.capabilitiesProvider = dagger.internal.DoubleCheck.provider(Capabilities_Factory.create(capabilitiesSourceProvider));
      this.timelineProvider = dagger.internal.DoubleCheck.provider(Timeline_Factory.create());
      // Requires context, storage, scope, event sink, source provider holder, capabilities,
      // timeline and scheduler configuration, so all eight must be assigned first.
      this.sessionProviderFactory = dagger.internal.DoubleCheck.provider(SessionProviderFactory_Factory.create(contextProvider, storageProvider, scopeProvider, eventSinkProvider, sourceProviderProvider, capabilitiesProvider, timelineProvider, schedulerConfigProvider));
      this.connectivitySourceProvider = dagger.internal.DoubleCheck.provider(ConnectivitySource_Factory.create());
      this.connectivityProvider = dagger.internal.DoubleCheck.provider(Connectivity_Factory.create(environmentProvider, schedulerConfigProvider, connectivitySourceProvider));
      // Ad playback is the first binding on this level that takes sessionProviderFactory, so it
      // must stay below that assignment.
      this.adPlaybackProvider = dagger.internal.DoubleCheck.provider(AdPlayback_Factory.create(scopeProvider, storageProvider, environmentProvider, sessionProviderFactory));
      this.listenerProvider = dagger.internal.DoubleCheck.provider(ListenerProvider_Factory.create());
      this.mediaProvider = dagger.internal.DoubleCheck.provider(MediaProvider_Factory.create(contextProvider, environmentProvider));
      this.clockSourceProvider = dagger.internal.DoubleCheck.provider(ClockSourceProvider_Factory.create());
      // Clock chain: clockSourceProvider feeds clockProvider, which feeds playbackProvider on the
      // next line together with mediaProvider.
      this.clockProvider = dagger.internal.DoubleCheck.provider(VrClockProvider_Factory.create(clockSourceProvider));
      this.playbackProvider = dagger.internal.DoubleCheck.provider(VrPlaybackProvider_Factory.create(environmentProvider, mediaProvider, clockProvider));
      this.componentRegistryProvider = dagger.internal.DoubleCheck.provider(ComponentRegistry_Factory.create(environmentProvider));
      this.bindingProvider = dagger.internal.DoubleCheck.provider(Binding_Factory.create(environmentProvider));
      // These four bindings take module objects rather than other providers. Their position among
      // the other lines is therefore free, but they must precede playerProvider.
      this.adProvider = dagger.internal.DoubleCheck.provider(AdProvider_Factory.create(dependencyFactory));
      this.primaryServiceProvider = dagger.internal.DoubleCheck.provider(PrimaryServiceProvider_Factory.create(playerModule));
      this.thumbnailProvider = dagger.internal.DoubleCheck.provider(ThumbnailProvider_Factory.create(playerModule));
      this.secondaryServiceProvider = dagger.internal.DoubleCheck.provider(SecondaryServiceProvider_Factory.create(playerModule));
      // Nothing is constructed here. The player is built only when getPlayer first calls get(),
      // through the 19 providers listed.
      this.playerProvider = dagger.internal.DoubleCheck.provider(PlayerImpl_Factory.create(configProvider, httpProvider, environmentProvider, storageProvider, schedulerConfigProvider, metadataProvider, licensingProvider, trackProvider, sessionProviderFactory, connectivityProvider, adPlaybackProvider, listenerProvider, playbackProvider, componentRegistryProvider, bindingProvider, adProvider, primaryServiceProvider, thumbnailProvider, secondaryServiceProvider));
      this.playerStateProvider = dagger.internal.DoubleCheck.provider(PlayerStateProvider_Factory.create());
      this.networkProvider = dagger.internal.DoubleCheck.provider(NetworkProvider_Factory.create(contextProvider));
      // seekProvider and assetManagerProvider go through androidModule with the context, like
      // looperProvider.
      this.seekProvider = dagger.internal.DoubleCheck.provider(SeekProvider_Factory.create(androidModule, contextProvider));
      this.analyticsProvider = dagger.internal.DoubleCheck.provider(AnalyticsProvider_Factory.create());
      this.assetManagerProvider = dagger.internal.DoubleCheck.provider(AssetManagerProvider_Factory.create(androidModule, contextProvider));
      // Built from connectivityProvider, which is assigned earlier, and read only by each source's
      // DASH representation factory.
      this.loggerProvider = dagger.internal.DoubleCheck.provider(LoggerProvider_Factory.create(connectivityProvider));
    }

    /**
     * Returns a new factory on each call, but every factory returned points at this same graph.
     * Playlists created through different factories therefore still share all player-level
     * singletons.
     */
    @Override
    public OfflinePlaylistComponents.OfflinePlaylistFactory getPlaylistComponentFactory() {
      return new PlaylistComponentFactory(playerComponents);
    }

    /**
     * The first call builds the Player through PlayerImpl_Factory, and later calls return the same
     * instance. The raw Provider yields Object, so the cast supplies the Player type.
     */
    @Override
    public Player getPlayer() {
      return (Player) playerProvider.get();
    }
  }

  /**
   * Binds a PlaylistConfig to an existing player graph. It holds only the parent reference, so one
   * factory can create any number of playlist components.
   */
  public static final class PlaylistComponentFactory implements OfflinePlaylistComponents.OfflinePlaylistFactory {
    private final PlayerComponentImpl playerComponents;

    /**
     * Private; instances come only from PlayerComponentImpl.getPlaylistComponentFactory.
     */
    private PlaylistComponentFactory(PlayerComponentImpl playerComponents) {
      this.playerComponents = playerComponents;
    }

    /**
     * Each call builds a new PlaylistComponentImpl with a fresh DependencyStub. With two calls,
     * the two playlists get separate playlist-level singletons, such as two sink objects and two
     * loaders, but one shared storage object from the player.
     */
    @Override
    public OfflinePlaylistComponents createPlaylistComponent(PlaylistConfig config) {
      // A null config fails here with NullPointerException before any playlist binding exists.
      Objects.requireNonNull(config);
      return new PlaylistComponentImpl(playerComponents, new DependencyStub(), config);
    }
  }

  /**
   * Middle level of the graph; its providers combine the parent's player-wide bindings with this
   * playlist's PlaylistConfig. Some field names, such as playbackProvider, clockProvider and
   * storageProvider, repeat player-level names but hold different bindings. Inside initialize, a
   * bare name means this level and playerComponents.x means the parent.
   */
  public static final class PlaylistComponentImpl implements OfflinePlaylistComponents {
    private final PlayerComponentImpl playerComponents;

    /**
     * Self reference handed to each SourceComponentFactory so source components can read this
     * playlist's provider fields.
     */
    private final PlaylistComponentImpl playlistComponents = this;

    /**
     * Wraps the PlaylistConfig passed to createPlaylistComponent; read by configurationProvider,
     * playlistSinkProvider and playbackComponentFactory.
     */
    private javax.inject.Provider playlistConfig;

    /**
     * Built from both the player's PlayerConfig and this PlaylistConfig; its only consumer is
     * playlistConfigProvider.
     */
    private javax.inject.Provider configurationProvider;

    /**
     * Built from the player's storage and configurationProvider. Many factories on this level take
     * it, as do each source's dependencyFactory and playbackSessionFactory.
     */
    private javax.inject.Provider playlistConfigProvider;

    /**
     * Built by PlaybackMetadataFactory_Factory and returned, cast, by getSourceRegistry. The same
     * cached object is injected into playlistLoader, playerFactory and playbackComponentFactory,
     * so callers of getSourceRegistry and those bindings see one instance.
     */
    private javax.inject.Provider playlistSinkProvider;

    /**
     * Built by PlaybackProgressFactory_Factory from playlistConfigProvider and
     * playlistSinkProvider. It is read by many bindings on this level and by several per-source
     * factories.
     */
    private javax.inject.Provider playlistLoader;

    private javax.inject.Provider trackSelectorProvider;

    private javax.inject.Provider playerConfigFactory;

    private javax.inject.Provider manifestParserProvider;

    private javax.inject.Provider playerInstanceProvider;

    private javax.inject.Provider controllerProvider;

    private javax.inject.Provider rendererProvider;

    private javax.inject.Provider playbackProvider;

    private javax.inject.Provider seekHandler;

    private javax.inject.Provider decoderProvider;

    private javax.inject.Provider playbackServiceFactory;

    /**
     * Built from playbackServiceFactory and controllerProvider; feeds the ads service, player API,
     * playback session and player factory bindings.
     */
    private javax.inject.Provider sessionProvider;

    private javax.inject.Provider subtitleParserFactory;

    private javax.inject.Provider videoQualityTrackerFactory;

    private javax.inject.Provider audioQualityControllerFactory;

    private javax.inject.Provider singleDependencyProvider;

    private javax.inject.Provider adsComponentProvider;

    private javax.inject.Provider adsServiceFactory;

    private javax.inject.Provider scopedServiceProvider;

    private javax.inject.Provider qualityProviderFactory;

    private javax.inject.Provider mediaBindingProvider;

    private javax.inject.Provider vrControllerProvider;

    /**
     * Takes 18 providers, among them both this level's playbackProvider and the player's.
     */
    private javax.inject.Provider playerApiFactory;

    private javax.inject.Provider preferencesFactory;

    private javax.inject.Provider componentFactory;

    private javax.inject.Provider playbackStateFactory;

    private javax.inject.Provider eventBusProvider;

    private javax.inject.Provider playlistProvider;

    private javax.inject.Provider chunkSourceProvider;

    private javax.inject.Provider playbackSession;

    private javax.inject.Provider sessionScopeProvider;

    private javax.inject.Provider settingsProvider;

    private javax.inject.Provider playerFactory;

    private javax.inject.Provider bufferControllerProvider;

    private javax.inject.Provider scopedHandlerProvider;

    private javax.inject.Provider scopedComponentFactory;

    private javax.inject.Provider playbackSourceFactory;

    private javax.inject.Provider trackComponentFactory;

    private javax.inject.Provider subtitleTrackFactory;

    private javax.inject.Provider sourceProviderFactory;

    private javax.inject.Provider adapterProvider;

    private javax.inject.Provider clockProvider;

    private javax.inject.Provider scheduleProvider;

    private javax.inject.Provider storageProvider;

    /**
     * Built by PlaybackComponentFactory_Factory from 27 providers and returned by
     * getSourceProvider as a PlayerApi.
     */
    private javax.inject.Provider playbackComponentFactory;

    /**
     * This field, configSingletonProvider, thumbnailComponentFactory and playerSessionProvider are
     * not read by any other binding on this level. The source components reach them through
     * playlistComponents.
     */
    private javax.inject.Provider playlistDependencyProvider;

    private javax.inject.Provider configSingletonProvider;

    private javax.inject.Provider thumbnailSingletonProvider;

    private javax.inject.Provider thumbnailComponentFactory;

    private javax.inject.Provider playerSessionProvider;

    /**
     * Private; reached only through PlaylistComponentFactory, which passes the player graph and a
     * new DependencyStub.
     */
    private PlaylistComponentImpl(PlayerComponentImpl playerComponents, DependencyStub dependencyStub,
        PlaylistConfig config) {
      // Assigned before initialize, because initialize reads the parent's provider fields through
      // it.
      this.playerComponents = playerComponents;

      initialize(dependencyStub, config);

    }

    /**
     * Same ordering rule as the player level: a provider must be assigned before it is passed on.
     * Parent bindings are already complete, because the parent's constructor finished before any
     * playlist could be created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DependencyStub dependencyStub, final PlaylistConfig config) {
      this.playlistConfig = dagger.internal.InstanceFactory.create(config);
      // Starts the chain that playlistConfigProvider, the sink and the loader extend on the next
      // three lines. Each of those needs the one before it.
      this.configurationProvider = dagger.internal.DoubleCheck.provider(ConfigurationProvider_Factory.create(playerComponents.configProvider, playlistConfig));
      this.playlistConfigProvider = dagger.internal.DoubleCheck.provider(PlaylistConfigProvider_Factory.create(playerComponents.storageProvider, configurationProvider));
      this.playlistSinkProvider = dagger.internal.DoubleCheck.provider(PlaybackMetadataFactory_Factory.create(playerComponents.environmentProvider, playlistConfigProvider, playlistConfig));
      this.playlistLoader = dagger.internal.DoubleCheck.provider(PlaybackProgressFactory_Factory.create(playlistConfigProvider, playlistSinkProvider));
      this.trackSelectorProvider = dagger.internal.DoubleCheck.provider(TrackSelectorProvider_Factory.create(playerComponents.storageProvider, playlistLoader));
      // The player config factory takes seven inputs, five from the player level and two from this
      // level (the loader and the track selector).
      this.playerConfigFactory = dagger.internal.DoubleCheck.provider(PlayerConfigFactory_Factory.create(playerComponents.environmentProvider, playerComponents.contextProvider, playerComponents.configProvider, playlistLoader, playerComponents.eventSinkProvider, trackSelectorProvider, playerComponents.sessionProviderFactory));
      this.manifestParserProvider = dagger.internal.DoubleCheck.provider(ManifestParserProvider_Factory.create(playlistLoader));
      this.playerInstanceProvider = dagger.internal.DoubleCheck.provider(PlayerInstanceProvider_Factory.create(playlistConfigProvider, playerComponents.sessionProviderFactory, playerComponents.playerStateProvider, playerComponents.scopeProvider, playerComponents.configProvider));
      // Needs manifestParserProvider and playerInstanceProvider from the two lines above.
      this.controllerProvider = dagger.internal.DoubleCheck.provider(ControllerProvider_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.environmentProvider, playerComponents.schedulerConfigProvider, manifestParserProvider, playerComponents.sessionProviderFactory, playerComponents.playerStateProvider, playerInstanceProvider));
      this.rendererProvider = dagger.internal.DoubleCheck.provider(RendererProvider_Factory.create(playlistConfigProvider, playlistLoader, playerComponents.sessionProviderFactory));
      this.playbackProvider = dagger.internal.DoubleCheck.provider(PlaybackProvider_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.configProvider, playerComponents.environmentProvider));
      // Takes controllerProvider, so it cannot move above the controller assignment.
      this.seekHandler = dagger.internal.DoubleCheck.provider(SeekHandler_Factory.create(playlistConfigProvider, playlistLoader, controllerProvider));
      this.decoderProvider = dagger.internal.DoubleCheck.provider(DecoderProvider_Factory.create(playlistConfigProvider));
      // Needs seekHandler and decoderProvider, both assigned just above.
      this.playbackServiceFactory = dagger.internal.DoubleCheck.provider(PlaybackServiceFactory_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.environmentProvider, playerComponents.schedulerConfigProvider, playerComponents.metadataProvider, playerComponents.sessionProviderFactory, playlistLoader, seekHandler, decoderProvider));
      this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionProvider_Factory.create(playbackServiceFactory, controllerProvider));
      this.subtitleParserFactory = dagger.internal.DoubleCheck.provider(SubtitleParserFactory_Factory.create(playlistConfigProvider, playerComponents.environmentProvider, playerComponents.sessionProviderFactory));
      // The video and audio quality factories share the same player-level inputs; only the video
      // one also takes networkProvider.
      this.videoQualityTrackerFactory = dagger.internal.DoubleCheck.provider(VideoQualityTrackerFactory_Factory.create(playerComponents.environmentProvider, playerComponents.networkProvider, playlistLoader, playerComponents.schedulerConfigProvider, playerComponents.sessionProviderFactory, playerComponents.eventSinkProvider, playerComponents.bufferProvider, playerComponents.httpProvider));
      this.audioQualityControllerFactory = dagger.internal.DoubleCheck.provider(AudioQualityControllerFactory_Factory.create(playerComponents.environmentProvider, playlistLoader, playerComponents.schedulerConfigProvider, playerComponents.sessionProviderFactory, playerComponents.eventSinkProvider, playerComponents.bufferProvider, playerComponents.httpProvider));
      this.singleDependencyProvider = dagger.internal.DoubleCheck.provider(SingleDependencyProvider_Factory.create(playerComponents.environmentProvider));
      this.adsComponentProvider = dagger.internal.DoubleCheck.provider(AdsComponentProvider_Factory.create());
      // Uses ten providers, including the player-level adProvider derived from
      // PlayerDependencyFactory.
      this.adsServiceFactory = dagger.internal.DoubleCheck.provider(AdsServiceFactory_Factory.create(playerComponents.scopeProvider, playerComponents.contextProvider, playlistConfigProvider, playerComponents.environmentProvider, playerComponents.schedulerConfigProvider, controllerProvider, sessionProvider, singleDependencyProvider, playerComponents.adProvider, adsComponentProvider));
      this.scopedServiceProvider = dagger.internal.DoubleCheck.provider(ScopedServiceProvider_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, adsServiceFactory));
      this.qualityProviderFactory = dagger.internal.DoubleCheck.provider(QualityProviderFactory_Factory.create(playerComponents.sessionProviderFactory, playerComponents.playerStateProvider));
      this.mediaBindingProvider = dagger.internal.DoubleCheck.provider(MediaBindingProvider_Factory.create(controllerProvider));
      // Reads the player's media, playback and clock bindings explicitly. This level's
      // clockProvider is the unrelated DependencyStub binding.
      this.vrControllerProvider = dagger.internal.DoubleCheck.provider(VrControllerProvider_Factory.create(playerComponents.environmentProvider, playlistLoader, playerComponents.mediaProvider, playerComponents.playbackProvider, playerComponents.clockProvider));
      // The bare playbackProvider is this level's PlaybackProvider_Factory binding, and
      // playerComponents.playbackProvider is the player's VrPlaybackProvider_Factory binding.
      // Because the fields are raw Provider types, swapping the two would still compile.
      this.playerApiFactory = dagger.internal.DoubleCheck.provider(PlayerApiFactory_Factory.create(playlistConfigProvider, playerComponents.environmentProvider, playerComponents.schedulerConfigProvider, controllerProvider, rendererProvider, playbackProvider, sessionProvider, subtitleParserFactory, videoQualityTrackerFactory, audioQualityControllerFactory, adsServiceFactory, scopedServiceProvider, qualityProviderFactory, mediaBindingProvider, vrControllerProvider, playerComponents.playbackProvider, playerComponents.eventSinkProvider, playerComponents.sessionProviderFactory));
      // The playlist-level consumer of the player's license key holder, seek and DRM bindings.
      this.preferencesFactory = dagger.internal.DoubleCheck.provider(PreferencesFactory_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.environmentProvider, playerComponents.licenseKeyHolderProvider, playerComponents.schedulerConfigProvider, playerComponents.seekProvider, playerComponents.drmProvider, playerComponents.playerStateProvider));
      this.componentFactory = dagger.internal.DoubleCheck.provider(ComponentFactory_Factory.create(playlistConfigProvider, playerComponents.sessionProviderFactory, playerComponents.environmentProvider, playlistLoader));
      this.playbackStateFactory = dagger.internal.DoubleCheck.provider(PlaybackStateFactory_Factory.create(playlistConfigProvider, playerComponents.environmentProvider, playerComponents.sessionProviderFactory));
      // Not wrapped in DoubleCheck. Like playlistProvider, settingsProvider, the four stub
      // bindings before playbackComponentFactory, and playlistDependencyProvider, each get() goes
      // back through the factory to the DependencyStub, with no cache in between.
      this.eventBusProvider = EventBusProvider_Factory.create(dependencyStub);
      this.playlistProvider = PlaylistProvider_Factory.create(dependencyStub);
      this.chunkSourceProvider = dagger.internal.DoubleCheck.provider(ChunkSourceProvider_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, rendererProvider, playlistProvider));
      this.playbackSession = dagger.internal.DoubleCheck.provider(PlaybackSession_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.environmentProvider, sessionProvider, eventBusProvider, chunkSourceProvider));
      this.sessionScopeProvider = dagger.internal.DoubleCheck.provider(PlaybackSessionScope_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.environmentProvider, playlistLoader, playerComponents.sessionProviderFactory, chunkSourceProvider));
      // Stub-backed and uncached; read by playerFactory and playbackComponentFactory.
      this.settingsProvider = SettingsProvider_Factory.create(dependencyStub);
      this.playerFactory = dagger.internal.DoubleCheck.provider(PlayerFactory_Factory.create(playlistConfigProvider, playlistSinkProvider, playlistLoader, playerComponents.environmentProvider, playerConfigFactory, settingsProvider, sessionProvider, eventBusProvider));
      // The playlist-level reader of the player's StateHolderProvider_Factory binding, which is
      // named trackProvider.
      this.bufferControllerProvider = dagger.internal.DoubleCheck.provider(BufferControllerProvider_Factory.create(playlistLoader, playerComponents.trackProvider));
      this.scopedHandlerProvider = dagger.internal.DoubleCheck.provider(ScopedHandlerProvider_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.sourceProviderProvider));
      this.scopedComponentFactory = dagger.internal.DoubleCheck.provider(ScopedComponentFactory_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playerComponents.environmentProvider, playlistLoader, playerComponents.sessionProviderFactory));
      this.playbackSourceFactory = dagger.internal.DoubleCheck.provider(PlaybackSourceFactory_Factory.create(playlistConfigProvider, playlistLoader, playerComponents.sessionProviderFactory));
      this.trackComponentFactory = dagger.internal.DoubleCheck.provider(TrackComponentFactory_Factory.create(playerComponents.scopeProvider, playlistConfigProvider, playlistLoader, playerComponents.environmentProvider, playerComponents.sessionProviderFactory));
      this.subtitleTrackFactory = dagger.internal.DoubleCheck.provider(SubtitleTrackFactory_Factory.create(playlistConfigProvider, playerComponents.scopeProvider, subtitleParserFactory));
      this.sourceProviderFactory = dagger.internal.DoubleCheck.provider(SourceProviderFactory_Factory.create(playlistConfigProvider, playlistLoader, playerComponents.scopeProvider, seekHandler, decoderProvider, playerInstanceProvider));
      // The adapter, clock, schedule and storage stub bindings have one consumer on this level:
      // playbackComponentFactory.
      this.adapterProvider = AdapterProvider_Factory.create(dependencyStub);
      this.clockProvider = ClockProvider_Factory.create(dependencyStub);
      this.scheduleProvider = ScheduleProvider_Factory.create(dependencyStub);
      this.storageProvider = StorageProvider_Factory.create(dependencyStub);
      // Receives the raw playlistConfig instance provider alongside playlistConfigProvider, so it
      // sees both the caller's config object and the derived binding. It must come after all 27 of
      // its inputs.
      this.playbackComponentFactory = dagger.internal.DoubleCheck.provider(PlaybackComponentFactory_Factory.create(playlistConfig, playlistConfigProvider, playerComponents.environmentProvider, playlistSinkProvider, playlistLoader, playerConfigFactory, playerApiFactory, preferencesFactory, componentFactory, playbackStateFactory, playbackSession, sessionScopeProvider, playerFactory, bufferControllerProvider, scopedHandlerProvider, scopedComponentFactory, playbackSourceFactory, trackComponentFactory, subtitleTrackFactory, chunkSourceProvider, sourceProviderFactory, playerComponents.thumbnailProvider, settingsProvider, adapterProvider, clockProvider, scheduleProvider, storageProvider));
      // Stub-backed and uncached; read only by each source's sourceBundleProvider.
      this.playlistDependencyProvider = PlaylistDependencyProvider_Factory.create(dependencyStub);
      this.configSingletonProvider = dagger.internal.DoubleCheck.provider(ConfigSingletonProvider_Factory.create());
      this.thumbnailSingletonProvider = dagger.internal.DoubleCheck.provider(ThumbnailSingletonProvider_Factory.create());
      this.thumbnailComponentFactory = dagger.internal.DoubleCheck.provider(ThumbnailComponentFactory_Factory.create(thumbnailSingletonProvider));
      // Uses only player-level inputs, yet it is cached per playlist. Each playlist holds its own
      // instance, and the sources of one playlist share it.
      this.playerSessionProvider = dagger.internal.DoubleCheck.provider(PlayerSessionProvider_Factory.create(playerComponents.listenerProvider, playerComponents.contextProvider, playerComponents.schedulerConfigProvider, playerComponents.environmentProvider));
    }

    /**
     * Returns the cached playlistSinkProvider object, building it on the first call. The cast
     * narrows the raw Provider's Object to PlaylistMetadataSink.
     */
    @Override
    public PlaylistMetadataSink getSourceRegistry() {
      return (PlaylistMetadataSink) playlistSinkProvider.get();
    }

    /**
     * Returns the PlaybackComponentFactory_Factory binding as a PlayerApi. The first call triggers
     * its construction, and repeated calls return the same object.
     */
    @Override
    public PlayerApi getSourceProvider() {
      return (PlayerApi) playbackComponentFactory.get();
    }

    /**
     * Returns a new SourceComponentFactory on each call, each bound to this playlist and its
     * player. Sources made through any of them share this playlist's singletons.
     */
    @Override
    public SourceComponents.SourceComponentsFactory getSourceFactory() {
      return new SourceComponentFactory(playerComponents, playlistComponents);
    }
  }

  /**
   * Binds a source name and an EventBinder to an existing playlist and player; it holds only the
   * two parent references.
   */
  public static final class SourceComponentFactory implements SourceComponents.SourceComponentsFactory {
    private final PlayerComponentImpl playerComponents;

    private final PlaylistComponentImpl playlistComponents;

    /**
     * Private; instances come only from PlaylistComponentImpl.getSourceFactory.
     */
    private SourceComponentFactory(PlayerComponentImpl playerComponents,
        PlaylistComponentImpl playlistComponents) {
      this.playerComponents = playerComponents;
      this.playlistComponents = playlistComponents;
    }

    /**
     * Builds a new SourceComponentImpl on every call without deduplication. Calling it twice with
     * the same name yields two independent source graphs, each with its own cached bindings.
     */
    @Override
    public SourceComponents createSourceComponent(String name, EventBinder eventBinder) {
      // A null name or binder throws NullPointerException here, before any source binding is
      // created.
      Objects.requireNonNull(name);
      Objects.requireNonNull(eventBinder);
      return new SourceComponentImpl(playerComponents, playlistComponents, name, eventBinder);
    }
  }

  /**
   * Leaf level, with one instance per source, combining the source name and EventBinder with both
   * parents' bindings. Its trackProvider, configProvider, decoderProvider and
   * sourceProviderFactory repeat parent names but are separate per-source bindings. Parent
   * bindings are always reached through a playerComponents or playlistComponents prefix.
   */
  public static final class SourceComponentImpl implements SourceComponents {
    private final PlayerComponentImpl playerComponents;

    private final PlaylistComponentImpl playlistComponents;

    private final SourceComponentImpl self = this;

    /**
     * Wraps the String passed to createSourceComponent and is handed to over twenty factories on
     * this level.
     */
    private javax.inject.Provider sourceName;

    private javax.inject.Provider nameProvider;

    /**
     * Built by SourceDependencies_Factory from this playlist's playlistConfigProvider and
     * nameProvider. Sources of different playlists therefore get different dependency objects, and
     * many factories below take this one.
     */
    private javax.inject.Provider dependencyFactory;

    /**
     * Wraps the caller's EventBinder; its only consumer is trackProvider.
     */
    private javax.inject.Provider eventBinderProvider;

    /**
     * A per-source binding from TrackProvider_Factory over the event binder and environment,
     * distinct from the player's trackProvider. Much of this level takes it.
     */
    private javax.inject.Provider trackProvider;

    private javax.inject.Provider latencyProvider;

    private javax.inject.Provider stringKeyedProvider;

    private javax.inject.Provider trackSourceProvider;

    /**
     * A per-source ConfigProvider_Factory binding over context and trackProvider, not the player's
     * PlayerConfig instance. subtitleDataProvider, thumbnailRendererFactory,
     * singleSegmentSourceFactory and playbackSessionFactory read the PlayerConfig through
     * playerComponents.configProvider instead.
     */
    private javax.inject.Provider configProvider;

    private javax.inject.Provider errorSourceProvider;

    private javax.inject.Provider helperProvider;

    private javax.inject.Provider subtitleDataProvider;

    private javax.inject.Provider audioTrackProvider;

    private javax.inject.Provider trackingProvider;

    private javax.inject.Provider sourceFactory;

    private javax.inject.Provider trackQualityProvider;

    private javax.inject.Provider drmSessionProvider;

    private javax.inject.Provider namedProviderFactory;

    private javax.inject.Provider playbackProviderFactory;

    private javax.inject.Provider variantProvider;

    private javax.inject.Provider scopedPlaybackProvider;

    private javax.inject.Provider thumbnailProviderFactory;

    private javax.inject.Provider thumbnailSourceProvider;

    private javax.inject.Provider webvttDecoderInstance;

    /**
     * Built from webvttDecoderInstance by WebvttDecoder_Factory; unrelated to the playlist's
     * decoderProvider.
     */
    private javax.inject.Provider decoderProvider;

    private javax.inject.Provider sessionStateProvider;

    private javax.inject.Provider adsHandlerProvider;

    /**
     * Read directly by dashRepresentationFactory and indirectly through
     * exclusionListHolderProvider. DoubleCheck makes both paths see one object per source.
     */
    private javax.inject.Provider baseUrlExclusionListProvider;

    private javax.inject.Provider exclusionListHolderProvider;

    private javax.inject.Provider thumbnailRendererFactory;

    private javax.inject.Provider tertiaryStoreProvider;

    private javax.inject.Provider primaryStoreProvider;

    private javax.inject.Provider secondaryStoreProvider;

    private javax.inject.Provider combinedStoreProvider;

    /**
     * Built from the player's context, scheduler configuration and timeline; consumed by
     * singleSegmentSourceFactory.
     */
    private javax.inject.Provider contextSettingsProvider;

    private javax.inject.Provider dashRepresentationFactory;

    private javax.inject.Provider dataSourceFactory;

    private javax.inject.Provider playlistFactory;

    private javax.inject.Provider singleSegmentSourceFactory;

    private javax.inject.Provider adaptationProviderFactory;

    private javax.inject.Provider scopedSourceFactory;

    private javax.inject.Provider scopedStreamFactory;

    private javax.inject.Provider viewFactory;

    private javax.inject.Provider instanceProvider;

    private javax.inject.Provider combinedFactory;

    private javax.inject.Provider controllerFactory;

    private javax.inject.Provider trackerProvider;

    private javax.inject.Provider sessionFactoryProvider;

    private javax.inject.Provider playbackSessionFactory;

    private javax.inject.Provider sourceProviderFactory;

    private javax.inject.Provider configProviderFactory;

    private javax.inject.Provider manifestFactory;

    private javax.inject.Provider sourceConfigFactory;

    private javax.inject.Provider playerStateProviderFactory;

    private javax.inject.Provider subtitleSourceProviderFactory;

    private javax.inject.Provider subtitleSelectionProvider;

    private javax.inject.Provider subtitleCacheProvider;

    private javax.inject.Provider scopedProviderFactory;

    private javax.inject.Provider providerScopeFactory;

    private javax.inject.Provider playerScopeFactory;

    private javax.inject.Provider audioQualityFactory;

    /**
     * Root of this level and returned by getSourceState; built by PlayerComponentFactory_Factory
     * from 30 providers.
     */
    private javax.inject.Provider sourceBundleProvider;

    /**
     * Private. The parent references are stored before initialize because initialize reads their
     * provider fields.
     */
    private SourceComponentImpl(PlayerComponentImpl playerComponents,
        PlaylistComponentImpl playlistComponents, String name, EventBinder eventBinder) {
      this.playerComponents = playerComponents;
      this.playlistComponents = playlistComponents;

      initialize(name, eventBinder);

    }

    /**
     * Same ordering rule as the other levels. The playlist fields read here were all assigned in
     * the playlist constructor, which finished before getSourceFactory could be called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final String name, final EventBinder eventBinder) {
      this.sourceName = dagger.internal.InstanceFactory.create(name);
      this.nameProvider = dagger.internal.DoubleCheck.provider(NameProvider_Factory.create(sourceName));
      this.dependencyFactory = dagger.internal.DoubleCheck.provider(SourceDependencies_Factory.create(playlistComponents.playlistConfigProvider, nameProvider));
      this.eventBinderProvider = dagger.internal.InstanceFactory.create(eventBinder);
      this.trackProvider = dagger.internal.DoubleCheck.provider(TrackProvider_Factory.create(eventBinderProvider, playerComponents.environmentProvider));
      this.latencyProvider = dagger.internal.DoubleCheck.provider(LatencyProvider_Factory.create(playerComponents.scopeProvider, dependencyFactory, trackProvider));
      // Takes the playlist's playlistLoader, so every source of one playlist reads the same loader
      // object.
      this.stringKeyedProvider = dagger.internal.DoubleCheck.provider(StringKeyedFactory_Factory.create(sourceName, trackProvider, dependencyFactory, playlistComponents.playlistLoader));
      this.trackSourceProvider = dagger.internal.DoubleCheck.provider(TrackSourceProvider_Factory.create(playerComponents.schedulerConfigProvider));
      this.configProvider = dagger.internal.DoubleCheck.provider(ConfigProvider_Factory.create(playerComponents.contextProvider, trackProvider));
      // errorSourceProvider and audioTrackProvider take the same four inputs: the name, the
      // playlist loader, the track source and the per-source configProvider.
      this.errorSourceProvider = dagger.internal.DoubleCheck.provider(ErrorSourceProviderFactory_Factory.create(sourceName, playlistComponents.playlistLoader, trackSourceProvider, configProvider));
      this.helperProvider = dagger.internal.DoubleCheck.provider(HelperProvider_Factory.create());
      this.subtitleDataProvider = dagger.internal.DoubleCheck.provider(SubtitleDataProvider_Factory.create(playerComponents.configProvider, sourceName, playlistComponents.playlistLoader, helperProvider));
      this.audioTrackProvider = dagger.internal.DoubleCheck.provider(AudioTrackFactory_Factory.create(sourceName, playlistComponents.playlistLoader, trackSourceProvider, configProvider));
      this.trackingProvider = dagger.internal.DoubleCheck.provider(TrackingFactory_Factory.create());
      this.sourceFactory = dagger.internal.DoubleCheck.provider(SourceFactory_Factory.create(sourceName, playlistComponents.playlistLoader, audioTrackProvider, configProvider, trackingProvider));
      // Needs the error source, subtitle data and source factory bindings from the lines above,
      // plus the player's event sink and session factory.
      this.trackQualityProvider = dagger.internal.DoubleCheck.provider(TrackQualityFactory_Factory.create(sourceName, dependencyFactory, errorSourceProvider, subtitleDataProvider, sourceFactory, playerComponents.eventSinkProvider, playerComponents.sessionProviderFactory));
      this.drmSessionProvider = dagger.internal.DoubleCheck.provider(DrmSessionFactory_Factory.create(playerComponents.schedulerConfigProvider));
      // drmSessionProvider is cached per source and shared by namedProviderFactory,
      // dashRepresentationFactory and sourceBundleProvider.
      this.namedProviderFactory = dagger.internal.DoubleCheck.provider(NamedProviderFactory_Factory.create(sourceName, dependencyFactory, drmSessionProvider));
      this.playbackProviderFactory = dagger.internal.DoubleCheck.provider(PlaybackProviderFactory_Factory.create(sourceName, dependencyFactory, playerComponents.scopeProvider, namedProviderFactory, playerComponents.sessionProviderFactory, trackProvider, playerComponents.analyticsProvider));
      this.variantProvider = dagger.internal.DoubleCheck.provider(VariantFactory_Factory.create(sourceName, dependencyFactory, trackingProvider));
      // Takes stringKeyedProvider, trackQualityProvider, playbackProviderFactory and
      // variantProvider, so it must follow all four.
      this.scopedPlaybackProvider = dagger.internal.DoubleCheck.provider(ScopedPlaybackFactory_Factory.create(sourceName, playerComponents.scopeProvider, dependencyFactory, playerComponents.sessionProviderFactory, stringKeyedProvider, trackQualityProvider, playbackProviderFactory, variantProvider));
      this.thumbnailProviderFactory = dagger.internal.DoubleCheck.provider(ThumbnailProviderFactory_Factory.create());
      this.thumbnailSourceProvider = dagger.internal.DoubleCheck.provider(ThumbnailSourceFactory_Factory.create(playerComponents.assetManagerProvider, playerComponents.scopeProvider));
      this.webvttDecoderInstance = dagger.internal.DoubleCheck.provider(WebvttDecoderProvider_Factory.create());
      this.decoderProvider = dagger.internal.DoubleCheck.provider(WebvttDecoder_Factory.create(webvttDecoderInstance));
      // sessionStateProvider and adsHandlerProvider both read thumbnailSourceProvider and the
      // per-source configProvider; the ads handler also reads the playlist's
      // configSingletonProvider.
      this.sessionStateProvider = dagger.internal.DoubleCheck.provider(SessionStateProvider_Factory.create(thumbnailSourceProvider, decoderProvider, configProvider));
      this.adsHandlerProvider = dagger.internal.DoubleCheck.provider(AdsHandlerProvider_Factory.create(playerComponents.scopeProvider, thumbnailSourceProvider, configProvider, playlistComponents.configSingletonProvider));
      this.baseUrlExclusionListProvider = dagger.internal.DoubleCheck.provider(BaseUrlExclusionListProvider_Factory.create());
      this.exclusionListHolderProvider = dagger.internal.DoubleCheck.provider(ExclusionListHolderProvider_Factory.create(baseUrlExclusionListProvider));
      // Takes 15 providers from all three levels, including both the player's PlayerConfig binding
      // and this source's configProvider.
      this.thumbnailRendererFactory = dagger.internal.DoubleCheck.provider(ThumbnailRendererFactory_Factory.create(sourceName, playerComponents.scopeProvider, dependencyFactory, trackProvider, playlistComponents.playlistLoader, playerComponents.configProvider, playerComponents.sessionProviderFactory, playerComponents.networkProvider, configProvider, thumbnailProviderFactory, sessionStateProvider, adsHandlerProvider, playlistComponents.thumbnailComponentFactory, playlistComponents.configSingletonProvider, exclusionListHolderProvider));
      this.tertiaryStoreProvider = dagger.internal.DoubleCheck.provider(TertiaryStoreProvider_Factory.create());
      this.primaryStoreProvider = dagger.internal.DoubleCheck.provider(PrimaryStoreProvider_Factory.create());
      this.secondaryStoreProvider = dagger.internal.DoubleCheck.provider(SecondaryStoreProvider_Factory.create());
      // Takes the three stores in tertiary, primary, secondary order. scopedStreamFactory,
      // controllerFactory and scopedSourceFactory each also take one store directly, so the
      // combined store and those factories hold the same store objects.
      this.combinedStoreProvider = dagger.internal.DoubleCheck.provider(CombinedStoreProvider_Factory.create(tertiaryStoreProvider, primaryStoreProvider, secondaryStoreProvider));
      this.contextSettingsProvider = dagger.internal.DoubleCheck.provider(ContextSettingsFactory_Factory.create(playerComponents.contextProvider, playerComponents.schedulerConfigProvider, playerComponents.timelineProvider));
      // Draws the logger from the player level and the DRM session and exclusion list from this
      // source.
      this.dashRepresentationFactory = dagger.internal.DoubleCheck.provider(DashRepresentationFactory_Factory.create(playerComponents.schedulerConfigProvider, playerComponents.loggerProvider, drmSessionProvider, baseUrlExclusionListProvider, trackProvider));
      this.dataSourceFactory = dagger.internal.DoubleCheck.provider(DataSourceFactory_Factory.create(configProvider, playerComponents.sessionProviderFactory));
      this.playlistFactory = dagger.internal.DoubleCheck.provider(PlaylistFactory_Factory.create(sourceName, dependencyFactory, trackProvider));
      // Joins context settings, DASH representation, data source and playlist factory, all built
      // just above, plus scopedPlaybackProvider.
      this.singleSegmentSourceFactory = dagger.internal.DoubleCheck.provider(SingleSegmentSourceFactory_Factory.create(sourceName, playerComponents.configProvider, playerComponents.httpProvider, playlistComponents.playlistLoader, scopedPlaybackProvider, contextSettingsProvider, dashRepresentationFactory, dataSourceFactory, playlistFactory));
      this.adaptationProviderFactory = dagger.internal.DoubleCheck.provider(AdaptationProviderFactory_Factory.create(playerComponents.scopeProvider, dependencyFactory, trackProvider));
      this.scopedSourceFactory = dagger.internal.DoubleCheck.provider(ScopedSourceFactory_Factory.create(playerComponents.scopeProvider, sourceName, dependencyFactory, trackProvider, playerComponents.sessionProviderFactory, secondaryStoreProvider));
      this.scopedStreamFactory = dagger.internal.DoubleCheck.provider(ScopedStreamFactory_Factory.create(sourceName, playerComponents.scopeProvider, dependencyFactory, trackProvider, playerComponents.sessionProviderFactory, tertiaryStoreProvider));
      this.viewFactory = dagger.internal.DoubleCheck.provider(ViewFactory_Factory.create(playlistComponents.configSingletonProvider));
      this.instanceProvider = dagger.internal.DoubleCheck.provider(InstanceProvider_Factory.create());
      // Combines viewFactory and instanceProvider. controllerFactory then takes the result
      // together with primaryStoreProvider.
      this.combinedFactory = dagger.internal.DoubleCheck.provider(CombinedFactory_Factory.create(viewFactory, instanceProvider));
      this.controllerFactory = dagger.internal.DoubleCheck.provider(ControllerFactory_Factory.create(sourceName, playerComponents.scopeProvider, dependencyFactory, trackProvider, playerComponents.sessionProviderFactory, primaryStoreProvider, combinedFactory, configProvider));
      this.trackerProvider = dagger.internal.DoubleCheck.provider(TrackerProvider_Factory.create(sourceName, dependencyFactory, playerComponents.sessionProviderFactory));
      this.sessionFactoryProvider = dagger.internal.DoubleCheck.provider(SessionFactoryProvider_Factory.create(sourceName, playerComponents.scopeProvider, dependencyFactory, trackProvider, playerComponents.sessionProviderFactory));
      // Reads three playlist-level bindings, including playerSessionProvider, so all sources of
      // one playlist share that player session object.
      this.playbackSessionFactory = dagger.internal.DoubleCheck.provider(PlaybackSessionFactory_Factory.create(sourceName, playerComponents.configProvider, playlistComponents.playlistConfigProvider, playlistComponents.playlistLoader, playlistComponents.playerSessionProvider, trackProvider));
      // Stored as sourceProviderFactory but built by SourceHandlerFactory_Factory over the
      // player's sourceProviderProvider holder. configProviderFactory on the next line depends on
      // it.
      this.sourceProviderFactory = dagger.internal.DoubleCheck.provider(SourceHandlerFactory_Factory.create(sourceName, dependencyFactory, playerComponents.sourceProviderProvider));
      this.configProviderFactory = dagger.internal.DoubleCheck.provider(ConfigProviderFactory_Factory.create(dependencyFactory, sourceProviderFactory));
      this.manifestFactory = dagger.internal.DoubleCheck.provider(ManifestFactory_Factory.create(sourceName, dependencyFactory));
      this.sourceConfigFactory = dagger.internal.DoubleCheck.provider(SourceConfigFactory_Factory.create(sourceName, dependencyFactory, trackQualityProvider, playerComponents.sessionProviderFactory));
      this.playerStateProviderFactory = dagger.internal.DoubleCheck.provider(PlayerStateProviderFactory_Factory.create(dependencyFactory, trackProvider, playerComponents.eventSinkProvider, playerComponents.scopeProvider));
      this.subtitleSourceProviderFactory = dagger.internal.DoubleCheck.provider(SubtitleSourceProviderFactory_Factory.create(playerComponents.scopeProvider, dependencyFactory, trackProvider));
      this.subtitleSelectionProvider = dagger.internal.DoubleCheck.provider(SubtitleSelectionProvider_Factory.create(dependencyFactory, trackProvider, playerComponents.eventSinkProvider, playerComponents.scopeProvider));
      this.subtitleCacheProvider = dagger.internal.DoubleCheck.provider(SubtitleCacheProvider_Factory.create(sourceName, dependencyFactory, playerComponents.scopeProvider));
      // adaptationProviderFactory, subtitleSourceProviderFactory, scopedProviderFactory and
      // providerScopeFactory all take scope, dependencyFactory and trackProvider in that order,
      // yet each is a separate cached object.
      this.scopedProviderFactory = dagger.internal.DoubleCheck.provider(ScopedProviderFactory_Factory.create(playerComponents.scopeProvider, dependencyFactory, trackProvider));
      this.providerScopeFactory = dagger.internal.DoubleCheck.provider(ProviderScopeFactory_Factory.create(playerComponents.scopeProvider, dependencyFactory, trackProvider));
      this.playerScopeFactory = dagger.internal.DoubleCheck.provider(PlayerScopeFactory_Factory.create(dependencyFactory, playerComponents.eventSinkProvider, playerComponents.scopeProvider));
      this.audioQualityFactory = dagger.internal.DoubleCheck.provider(AudioQualityFactory_Factory.create(sourceName, dependencyFactory, playerComponents.scopeProvider));
      // Assigned last because it takes 30 providers, including the playlist's stub-backed
      // playlistDependencyProvider; everything it names must already exist.
      this.sourceBundleProvider = dagger.internal.DoubleCheck.provider(PlayerComponentFactory_Factory.create(playerComponents.sessionProviderFactory, dependencyFactory, playlistComponents.playlistDependencyProvider, latencyProvider, scopedPlaybackProvider, thumbnailRendererFactory, combinedStoreProvider, singleSegmentSourceFactory, adaptationProviderFactory, scopedSourceFactory, scopedStreamFactory, controllerFactory, trackerProvider, sessionFactoryProvider, playbackSessionFactory, drmSessionProvider, configProviderFactory, playlistFactory, manifestFactory, sourceConfigFactory, playerStateProviderFactory, subtitleSourceProviderFactory, subtitleSelectionProvider, subtitleCacheProvider, trackingProvider, scopedProviderFactory, providerScopeFactory, playerScopeFactory, audioQualityFactory, configProvider));
    }

    /**
     * The first call builds the SourceBundle, and later calls on the same source component return
     * that bundle. A second source component built with the same name returns a different one.
     */
    @Override
    public SourceBundle getSourceState() {
      return (SourceBundle) sourceBundleProvider.get();
    }
  }
}
