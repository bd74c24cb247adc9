/*
 * Builds a three-level object graph: one player component, any number of playlist components under
 * it, and any number of source components under each playlist component. Each component wraps its
 * inputs with InstanceFactory and its other dependencies with DoubleCheck in initialize. Nothing
 * is constructed during that wiring; objects are built on the first get() through getPlayer,
 * getSourceRegistry, getSourceProvider or getSourceState. Child components read their parents'
 * provider fields directly, so each player-level or playlist-level object is shared by every child
 * component below it. Objects held at a lower level are never shared with sibling components.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.adaptation.AdaptationLogicFactory;
import com.bitmovin.player.core.adaptation.BandwidthEstimatorFactory;
import com.bitmovin.player.core.ads2.AdsComponentProvider;
import com.bitmovin.player.core.ads2.AdsServiceFactory;
import com.bitmovin.player.core.ads2.ScopedServiceProvider;
import com.bitmovin.player.core.ads2.SingleDependencyProvider;
import com.bitmovin.player.core.adsfactory.AdsHandlerProvider;
import com.bitmovin.player.core.audio3.AudioQualityControllerFactory;
import com.bitmovin.player.core.audioquality.AudioQualitySourceFactory;
import com.bitmovin.player.core.audio3.AudioTrackFactory;
import com.bitmovin.player.core.audio3.CastAudioQualityControllerFactory;
import com.bitmovin.player.core.network.BandwidthMeterFactory;
import com.bitmovin.player.core.binding.ListenerProvider;
import com.bitmovin.player.core.lowlatency.MediaBindingProvider;
import com.bitmovin.player.core.buffer.BufferControllerProvider;
import com.bitmovin.player.core.buffer.BufferSourceProviderFactory;
import com.bitmovin.player.core.buffer.ConfigProviderFactory;
import com.bitmovin.player.core.buffer.ManifestParserProvider;
import com.bitmovin.player.core.buffer.NamedProviderFactory;
import com.bitmovin.player.core.buffer.PlaybackProviderFactory;
import com.bitmovin.player.core.buffer.ScopedHandlerProvider;
import com.bitmovin.player.core.buffer.StateHolderProvider;
import com.bitmovin.player.core.factory.CacheProvider;
import com.bitmovin.player.core.cache.SourceCacheProvider;
import com.bitmovin.player.core.cast.CastFactory;
import com.bitmovin.player.core.cast.CastManagerFactory;
import com.bitmovin.player.core.cast.CastPlayerFactory;
import com.bitmovin.player.core.cast.CastSessionFactory;
import com.bitmovin.player.core.cast.ConfigFactory;
import com.bitmovin.player.core.cast.ConnectorFactory;
import com.bitmovin.player.core.cast.ControllerFactory;
import com.bitmovin.player.core.cast.HandlerFactory;
import com.bitmovin.player.core.cast.MediaSessionFactory;
import com.bitmovin.player.core.cast.QualityFactory;
import com.bitmovin.player.core.cast.ResolverFactory;
import com.bitmovin.player.core.cast.ScopedFactory;
import com.bitmovin.player.core.cast.SessionManagerFactory;
import com.bitmovin.player.core.cast.SourceLoaderFactory;
import com.bitmovin.player.core.common.CastListenerProvider;
import com.bitmovin.player.core.media2.ConfigSingletonProvider;
import com.bitmovin.player.core.common.ContextInfoProvider;
import com.bitmovin.player.core.common.SharedStateProvider;
import com.bitmovin.player.core.component.ScopedComponentFactory;
import com.bitmovin.player.core.source.ContextSettingsFactory;
import com.bitmovin.player.core.source.DashRepresentationFactory;
import com.bitmovin.player.core.source.DataSourceFactory;
import com.bitmovin.player.core.source.SingleSegmentSourceFactory;
import com.bitmovin.player.core.events.EventBinder;
import com.bitmovin.player.core.events.MainHandlerProvider;
import com.bitmovin.player.core.event.MediaSourceLoaderFactory;
import com.bitmovin.player.core.listener.ListenerSingletonProvider;
import com.bitmovin.player.core.session.PlayerSessionProvider;
import com.bitmovin.player.core.session.SessionFactoryProvider;
import com.bitmovin.player.core.livedge.ChunkSourceProvider;
import com.bitmovin.player.core.livedge.ControllerProvider;
import com.bitmovin.player.core.livedge.DecoderProvider;
import com.bitmovin.player.core.livedge.LatencyProvider;
import com.bitmovin.player.core.livedge.LiveSessionProvider;
import com.bitmovin.player.core.livedge.PlaybackProvider;
import com.bitmovin.player.core.livedge.PlayerInstanceProvider;
import com.bitmovin.player.core.livedge.RendererProvider;
import com.bitmovin.player.core.livedge.StreamProvider;
import com.bitmovin.player.core.livedge.TrackerProvider;
import com.bitmovin.player.core.livedge.WrappedDataProvider;
import com.bitmovin.player.core.manager.ComponentFactory;
import com.bitmovin.player.core.manager.DefaultThumbnailManagerFactory;
import com.bitmovin.player.core.manager.ManagerSessionFactory;
import com.bitmovin.player.core.mediasource.DrmSessionFactory;
import com.bitmovin.player.core.mediasource.PlaybackSessionFactory;
import com.bitmovin.player.core.mediasource.PlaybackSourceFactory;
import com.bitmovin.player.core.mediasource.ScopedPlaybackFactory;
import com.bitmovin.player.core.network.BandwidthEstimateProvider;
import com.bitmovin.player.core.dash.ExclusionListHolderProvider;
import com.bitmovin.player.core.analytics.ReadingPeriodTrackerFactory;
import com.bitmovin.player.core.analytics.SharedFactory;
import com.bitmovin.player.core.playback.ContextConfigFactory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.playback.PlaybackServiceFactory;
import com.bitmovin.player.core.playback.PlaybackSession;
import com.bitmovin.player.core.playback.PlaybackTimeFactory;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.playback.PlayerApiFactory;
import com.bitmovin.player.core.playback.PlayerApiProvider;
import com.bitmovin.player.core.playback.PlayerConfigFactory;
import com.bitmovin.player.core.playback.PlayerSourceFactory;
import com.bitmovin.player.core.playback.PlaylistSessionFactory;
import com.bitmovin.player.core.playback.PlaylistSink;
import com.bitmovin.player.core.playback.PlaylistSourceFactory;
import com.bitmovin.player.core.playback.PlaylistStateFactory;
import com.bitmovin.player.core.playback.ScopeHolderFactory;
import com.bitmovin.player.core.playback.SeekHandler;
import com.bitmovin.player.core.playback.SourceBundle;
import com.bitmovin.player.core.playback.SourceBundleFactory;
import com.bitmovin.player.core.playback.SourceProviderFactory;
import com.bitmovin.player.core.playback.StreamSelectorProvider;
import com.bitmovin.player.core.playback.StringKeyedFactory;
import com.bitmovin.player.core.player.ComponentProvider;
import com.bitmovin.player.core.impression.PreferencesFactory;
import com.bitmovin.player.core.provider.AndroidModule;
import com.bitmovin.player.core.provider.BaseUrlExclusionListProvider;
import com.bitmovin.player.core.provider.CastContextProvider;
import com.bitmovin.player.core.provider.CombinedStoreProvider;
import com.bitmovin.player.core.provider.ConfigProvider;
import com.bitmovin.player.core.provider.ConfigurationProvider;
import com.bitmovin.player.core.provider.HandlerProvider;
import com.bitmovin.player.core.provider.LooperProvider;
import com.bitmovin.player.core.provider.NonceProviderFactory;
import com.bitmovin.player.core.provider.PlayerConfigProvider;
import com.bitmovin.player.core.provider.PlayerDependencyFactory;
import com.bitmovin.player.core.provider.PlaylistControllerProvider;
import com.bitmovin.player.core.provider.PreferencesStorageProvider;
import com.bitmovin.player.core.provider.PrimaryStoreProvider;
import com.bitmovin.player.core.provider.ScopeProviderFactory;
import com.bitmovin.player.core.provider.SecondaryStoreProvider;
import com.bitmovin.player.core.provider.SessionProvider;
import com.bitmovin.player.core.provider.TertiaryStoreProvider;
import com.bitmovin.player.core.provider.ThumbnailStorageProvider;
import com.bitmovin.player.core.provider.TrackProvider;
import com.bitmovin.player.core.provider.WebvttDecoderProvider;
import com.bitmovin.player.core.scope.PlayerScopeProvider;
import com.bitmovin.player.core.scope.PlaylistScopeProvider;
import com.bitmovin.player.core.scope.RootScopeProvider;
import com.bitmovin.player.core.scope.SourceIdProvider;
import com.bitmovin.player.core.scope.SourceScopeProvider;
import com.bitmovin.player.core.trackselection.CustomTrackSelectorProvider;
import com.bitmovin.player.core.trackselection.TrackSelectionFactoryProvider;
import com.bitmovin.player.core.trackselection.TrackSelectorProvider;
import com.bitmovin.player.core.exoplayer.PlayerComponentProvider;
import com.bitmovin.player.core.exoplayer.SessionProviderFactory;
import com.bitmovin.player.core.metadata.ScopedSourceFactory;
import com.bitmovin.player.core.metadata.ScopedStreamFactory;
import com.bitmovin.player.core.stream.StreamComponentFactory;
import com.bitmovin.player.core.subtitle.SubtitleCueFactory;
import com.bitmovin.player.core.subtitle.SubtitleProvider;
import com.bitmovin.player.core.subtitle.SubtitleSourceFactory;
import com.bitmovin.player.core.subtitle.SubtitleSourceProvider;
import com.bitmovin.player.core.subtitle.SubtitleStyleFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackProvider;
import com.bitmovin.player.core.thumbnail.ThumbnailProvider;
import com.bitmovin.player.core.thumbnail.ThumbnailSourceFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailStoreProvider;
import com.bitmovin.player.core.thumbnail.ThumbnailTrackProvider;
import com.bitmovin.player.core.thumbnailstore.ThumbnailServiceFactory;
import com.bitmovin.player.core.audio2.PlayerScopeFactory;
import com.bitmovin.player.core.audio2.ProviderScopeFactory;
import com.bitmovin.player.core.audio2.ScopeListenerFactory;
import com.bitmovin.player.core.audio2.ScopedProviderFactory;
import com.bitmovin.player.core.audio2.SourceFactory;
import com.bitmovin.player.core.audio2.TrackingFactory;
import com.bitmovin.player.core.tracks.HelperProvider;
import com.bitmovin.player.core.tracks.ManifestFactory;
import com.bitmovin.player.core.tracks.Media;
import com.bitmovin.player.core.tracks.SourceConfigFactory;
import com.bitmovin.player.core.tracks.SourcePlaylistFactory;
import com.bitmovin.player.core.tracks.TrackQualityFactory;
import com.bitmovin.player.core.tracks.TrackSourceProviderFactory;
import com.bitmovin.player.core.tracks.VariantFactory;
import com.bitmovin.player.core.quality.AdaptationProviderFactory;
import com.bitmovin.player.core.quality.ErrorSourceProviderFactory;
import com.bitmovin.player.core.quality.PlayerStateProviderFactory;
import com.bitmovin.player.core.quality.QualityProviderFactory;
import com.bitmovin.player.core.quality.RemoteVideoQualityTrackerFactory;
import com.bitmovin.player.core.quality.VideoQualityTrackerFactory;
import com.bitmovin.player.core.daterange.CombinedFactory;
import com.bitmovin.player.core.daterange.InstanceProvider;
import com.bitmovin.player.core.view.ViewControllerFactory;
import com.bitmovin.player.core.daterange.ViewFactory;
import com.bitmovin.player.core.vr.VrComponentProvider;
import com.bitmovin.player.core.vr.VrControllerFactory;
import com.bitmovin.player.core.vr.VrRendererFactory;
import com.bitmovin.player.core.vr.VrSessionProvider;
import com.bitmovin.player.core.orientation.DefaultVrControllerFactory;
import com.bitmovin.player.core.thumbnail.SessionStateProvider;
import com.bitmovin.player.core.webvtt.WebvttParserProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the player, playlist and source dependency graphs.
 */
public final class PlayerFactory {

  /**
   * Entry point to the graph. A new stateless factory is returned on each call, and the factory's
   * private constructor makes this the only way to obtain one.
   */
  public static PlayerHost.Factory factory() {
    return new PlayerComponentFactory();
  }

  /**
   * Factory for the top-level component. It only validates the three inputs and hands them on with
   * fresh module objects.
   */
  public static final class PlayerComponentFactory implements PlayerHost.Factory {

    /**
     * Private so that instances come only from PlayerFactory.factory().
     */
    private PlayerComponentFactory() {
    }

    /**
     * Each call builds a separate PlayerComponent with its own AndroidModule and
     * PlayerDependencyFactory. Two players created this way share no memoized object held by these
     * components. For example, calling create twice with the same Context gives two graphs whose
     * getPlayer() results are distinct objects.
     */
    @Override
    public PlayerHost create(Context context, PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder) {
      // Dagger's checkNotNull throws NullPointerException at once, so a null argument fails here
      // rather than on the first lazy get() deep inside the graph. InstanceFactory.create in
      // initialize would also reject a null, but only after construction had begun.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(playerConfig);
      Preconditions.checkNotNull(licenseKeyHolder);
      return new PlayerComponent(new AndroidModule(), new PlayerDependencyFactory(), context, playerConfig, licenseKeyHolder);
    }
  }

  /**
   * Root component. It holds player-level providers that are created once per instance and read
   * directly by PlaylistComponent and SourceComponent. Its only public results are the Player and
   * a factory for playlist components.
   */
  public static final class PlayerComponent implements PlayerHost {

    /**
     * Self-reference handed to every PlaylistComponentFactory so that child components can reach
     * this instance's provider fields.
     */
    private final PlayerComponent playerComponent = this;
    /**
     * Each Provider field here is assigned exactly once in initialize and not reassigned
     * afterwards. Fields wrapped by DoubleCheck return the same object on every get() for the life
     * of this component.
     */
    private Provider configInstance;
    private Provider contextInstance;
    /**
     * looperProvider, handlerProvider and mainHandlerProvider form a chain in which each is built
     * from the one before it. mainHandlerProvider ends up as a dependency of most factories at all
     * three levels.
     */
    private Provider looperProvider;
    private Provider handlerProvider;
    private Provider mainHandlerProvider;
    private Provider rootScopeProvider;
    private Provider playerConfigProvider;
    private Provider playerScopeProvider;
    private Provider contextConfigFactory;
    private Provider cacheProvider;
    private Provider scopeProviderFactory;
    /**
     * Wraps the LicenseKeyHolder passed to create. It is read at player level by
     * scopedComponentFactory and at playlist level by preferencesFactory.
     */
    private Provider licenseKeyHolderInstance;
    private Provider scopeHolderFactory;
    private Provider scopedComponentFactory;
    private Provider stateHolderProvider;
    private Provider trackSelectionFactoryProvider;
    private Provider customTrackSelectorProvider;
    private Provider playerComponentProvider;
    private Provider sharedFactory;
    private Provider readingPeriodTrackerFactory;
    private Provider bandwidthMeterFactory;
    /**
     * sessionProviderFactory is the most widely shared player-level provider. Playlist and source
     * components pass it to dozens of their own factories, so all of those objects see one shared
     * instance per player.
     */
    private Provider sessionProviderFactory;
    private Provider adaptationLogicFactory;
    private Provider bandwidthEstimatorFactory;
    private Provider streamSelectorProvider;
    private Provider listenerSingletonProvider;
    private Provider defaultVrControllerFactory;
    private Provider nonceProviderFactory;
    private Provider vrComponentProvider;
    private Provider vrRendererFactory;
    private Provider defaultThumbnailManagerFactory;
    private Provider listenerProvider;
    private Provider configProvider;
    private Provider castListenerProvider;
    private Provider castContextProvider;
    private Provider castManagerFactory;
    private Provider handlerFactory;
    private Provider mediaSourceLoaderFactory;
    private Provider qualityFactory;
    private Provider castFactory;
    private Provider componentProvider;
    private Provider sharedStateProvider;
    private Provider contextInfoProvider;
    private Provider preferencesStorageProvider;
    private Provider thumbnailStorageProvider;
    private Provider bandwidthEstimateProvider;

    /**
     * The constructor only forwards to initialize, so the component holds a fully wired but still
     * unbuilt graph once construction returns.
     */
    private PlayerComponent(AndroidModule androidModule, PlayerDependencyFactory playerDependencyFactory, Context context, PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder) {
      this.initialize(androidModule, playerDependencyFactory, context, playerConfig, licenseKeyHolder);
    }

    /**
     * Order matters here. Each field is read at the moment it is passed to a later create call, so
     * it must already be assigned on an earlier line. Moving a line below its first use would pass
     * null in place of that dependency. New bindings belong after every provider they take.
     */
    private void initialize(AndroidModule androidModule, PlayerDependencyFactory playerDependencyFactory, Context context, PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder) {
      // InstanceFactory returns the given object on every get() without copying it. The same
      // PlayerConfig object is therefore seen by every player, playlist and source factory that
      // takes configInstance.
      this.configInstance = InstanceFactory.create(playerConfig);
      this.contextInstance = InstanceFactory.create(context);
      // DoubleCheck.provider makes the wrapped provider lazy and memoizing. The first get() builds
      // the looper object, later calls return that same object, and concurrent first calls still
      // yield a single instance.
      this.looperProvider = DoubleCheck.provider(LooperProvider.createProvider(androidModule, this.contextInstance));
      this.handlerProvider = DoubleCheck.provider(HandlerProvider.create(androidModule, this.looperProvider));
      // Built from handlerProvider only, not from androidModule directly. A change to how
      // handlerProvider is made therefore also changes what mainHandlerProvider is built from.
      this.mainHandlerProvider = DoubleCheck.provider(MainHandlerProvider.create(this.handlerProvider));
      // Bindings created with getInstance() take no dependencies, so they can sit anywhere before
      // their first consumer. Here rootScopeProvider must precede playerScopeProvider.
      this.rootScopeProvider = DoubleCheck.provider(RootScopeProvider.getInstance());
      this.playerConfigProvider = DoubleCheck.provider(PlayerConfigProvider.create(this.configInstance));
      // The player scope is built from the root scope and the player config. playlistScopeProvider
      // in every PlaylistComponent is in turn built from this player scope.
      this.playerScopeProvider = DoubleCheck.provider(PlayerScopeProvider.create(this.rootScopeProvider, this.playerConfigProvider));
      // contextConfigFactory takes both raw inputs, context and config. It is read by factories at
      // all three component levels, so one instance per player is shared by every playlist and
      // source.
      this.contextConfigFactory = DoubleCheck.provider(ContextConfigFactory.create(this.contextInstance, this.configInstance));
      // cacheProvider takes the context and mainHandlerProvider, so both lines above must stay
      // before this one.
      this.cacheProvider = DoubleCheck.provider(CacheProvider.create(this.contextInstance, this.mainHandlerProvider));
      this.scopeProviderFactory = DoubleCheck.provider(ScopeProviderFactory.getInstance());
      this.licenseKeyHolderInstance = InstanceFactory.create(licenseKeyHolder);
      // scopeHolderFactory depends on scopeProviderFactory, which must be assigned first. It is
      // also handed to preferencesFactory at playlist level.
      this.scopeHolderFactory = DoubleCheck.provider(ScopeHolderFactory.create(this.scopeProviderFactory));
      // Takes six providers, including licenseKeyHolderInstance and scopeHolderFactory, which are
      // assigned just above. The result reaches getPlayer() only through componentProvider.
      this.scopedComponentFactory = DoubleCheck.provider(ScopedComponentFactory.create(this.scopeProviderFactory, this.mainHandlerProvider, this.licenseKeyHolderInstance, this.contextConfigFactory, this.cacheProvider, this.scopeHolderFactory));
      // stateHolderProvider is built from the player scope. It is read again at playlist level by
      // bufferControllerProvider.
      this.stateHolderProvider = DoubleCheck.provider(StateHolderProvider.create(this.playerScopeProvider));
      this.trackSelectionFactoryProvider = DoubleCheck.provider(TrackSelectionFactoryProvider.getInstance());
      // customTrackSelectorProvider wraps trackSelectionFactoryProvider. Both are handed
      // separately to the playlist-level video and audio quality factories, which therefore
      // receive the same track-selection factory instance the selector was built with.
      this.customTrackSelectorProvider = DoubleCheck.provider(CustomTrackSelectorProvider.create(this.trackSelectionFactoryProvider));
      this.playerComponentProvider = DoubleCheck.provider(PlayerComponentProvider.getInstance());
      this.sharedFactory = DoubleCheck.provider(SharedFactory.getInstance());
      // readingPeriodTrackerFactory is built from sharedFactory. sharedFactory has no other
      // consumer in this document, so it is built only when readingPeriodTrackerFactory is.
      this.readingPeriodTrackerFactory = DoubleCheck.provider(ReadingPeriodTrackerFactory.create(this.sharedFactory));
      this.bandwidthMeterFactory = DoubleCheck.provider(BandwidthMeterFactory.getInstance());
      // Takes eight dependencies, and all of them must already be assigned above, including
      // bandwidthMeterFactory and contextConfigFactory. bandwidthMeterFactory is later reused at
      // source level by contextSettingsFactory.
      this.sessionProviderFactory = DoubleCheck.provider(SessionProviderFactory.create(this.contextInstance, this.playerScopeProvider, this.scopeProviderFactory, this.customTrackSelectorProvider, this.playerComponentProvider, this.readingPeriodTrackerFactory, this.bandwidthMeterFactory, this.contextConfigFactory));
      this.adaptationLogicFactory = DoubleCheck.provider(AdaptationLogicFactory.create());
      // bandwidthEstimatorFactory feeds both componentProvider and bandwidthEstimateProvider. Both
      // hold the same memoized estimator factory, so its state is shared between the player and
      // every source's DASH representation factory.
      this.bandwidthEstimatorFactory = DoubleCheck.provider(BandwidthEstimatorFactory.create(this.mainHandlerProvider, this.contextConfigFactory, this.adaptationLogicFactory));
      // streamSelectorProvider needs sessionProviderFactory, so this line cannot move above its
      // assignment.
      this.streamSelectorProvider = DoubleCheck.provider(StreamSelectorProvider.create(this.scopeProviderFactory, this.playerScopeProvider, this.mainHandlerProvider, this.sessionProviderFactory));
      this.listenerSingletonProvider = DoubleCheck.provider(ListenerSingletonProvider.instance());
      this.defaultVrControllerFactory = DoubleCheck.provider(DefaultVrControllerFactory.create(this.contextInstance, this.mainHandlerProvider));
      this.nonceProviderFactory = DoubleCheck.provider(NonceProviderFactory.create());
      this.vrComponentProvider = DoubleCheck.provider(VrComponentProvider.create(this.nonceProviderFactory));
      // vrRendererFactory combines the VR controller and component providers assigned just above.
      // All three are passed again to each playlist's vrSessionProvider, so VR objects are shared
      // per player and not per playlist.
      this.vrRendererFactory = DoubleCheck.provider(VrRendererFactory.create(this.mainHandlerProvider, this.defaultVrControllerFactory, this.vrComponentProvider));
      this.defaultThumbnailManagerFactory = DoubleCheck.provider(DefaultThumbnailManagerFactory.createProvider(this.mainHandlerProvider));
      this.listenerProvider = DoubleCheck.provider(ListenerProvider.create(this.mainHandlerProvider));
      // The only binding built from playerDependencyFactory. The resulting configProvider is read
      // by componentProvider and by adsServiceFactory in each playlist.
      this.configProvider = DoubleCheck.provider(ConfigProvider.createProvider(playerDependencyFactory));
      this.castListenerProvider = DoubleCheck.provider(CastListenerProvider.instance());
      // castContextProvider is built from castListenerProvider and the context. The cast-related
      // factories at player and playlist level all depend on it, either directly or through
      // castManagerFactory, castFactory and castSessionFactory.
      this.castContextProvider = DoubleCheck.provider(CastContextProvider.createProvider(this.castListenerProvider, this.contextInstance));
      this.castManagerFactory = DoubleCheck.provider(CastManagerFactory.create(this.scopeProviderFactory, this.playerScopeProvider, this.mainHandlerProvider, this.castContextProvider));
      this.handlerFactory = DoubleCheck.provider(HandlerFactory.create(this.handlerProvider, this.mainHandlerProvider));
      // mediaSourceLoaderFactory is needed by qualityFactory below and, at playlist level, by
      // sessionManagerFactory and controllerFactory.
      this.mediaSourceLoaderFactory = DoubleCheck.provider(MediaSourceLoaderFactory.create(this.handlerProvider));
      this.qualityFactory = DoubleCheck.provider(QualityFactory.create(this.playerScopeProvider, this.mainHandlerProvider, this.mediaSourceLoaderFactory));
      this.castFactory = DoubleCheck.provider(CastFactory.create(this.castContextProvider, this.qualityFactory));
      // The provider behind getPlayer(). It takes 19 providers, and its first get() builds
      // everything reachable through them. Player-level bindings that it does not take stay
      // unbuilt until a child component needs them.
      this.componentProvider = DoubleCheck.provider(ComponentProvider.create(this.configInstance, this.handlerProvider, this.mainHandlerProvider, this.playerScopeProvider, this.contextConfigFactory, this.cacheProvider, this.scopedComponentFactory, this.stateHolderProvider, this.sessionProviderFactory, this.bandwidthEstimatorFactory, this.streamSelectorProvider, this.listenerSingletonProvider, this.vrRendererFactory, this.defaultThumbnailManagerFactory, this.listenerProvider, this.configProvider, this.castManagerFactory, this.handlerFactory, this.castFactory));
      // From here down, player-level bindings are not consumed by componentProvider. They exist
      // for child components: sharedStateProvider and preferencesStorageProvider for playlists,
      // thumbnailStorageProvider and bandwidthEstimateProvider for sources, and
      // contextInfoProvider for both.
      this.sharedStateProvider = DoubleCheck.provider(SharedStateProvider.create());
      this.contextInfoProvider = DoubleCheck.provider(ContextInfoProvider.create(this.contextInstance));
      // preferencesStorageProvider and thumbnailStorageProvider both go through androidModule, so
      // they use the same module instance that made the looper.
      this.preferencesStorageProvider = DoubleCheck.provider(PreferencesStorageProvider.create(androidModule, this.contextInstance));
      this.thumbnailStorageProvider = DoubleCheck.provider(ThumbnailStorageProvider.create(androidModule, this.contextInstance));
      // Kept after bandwidthEstimatorFactory so that the estimator factory is already assigned.
      // Each source's dashRepresentationFactory receives this same provider.
      this.bandwidthEstimateProvider = DoubleCheck.provider(BandwidthEstimateProvider.create(this.bandwidthEstimatorFactory));
    }

    /**
     * Returns the memoized result of componentProvider. The first call builds the player and its
     * dependencies, and later calls return that same object. The cast throws ClassCastException if
     * the binding yields anything other than a Player.
     */
    @Override
    public Player getPlayer() {
      return (Player) this.componentProvider.get();
    }

    /**
     * A new factory object is returned on each call, but every one of them points at this same
     * PlayerComponent. Playlists made through any of them therefore share the same player-level
     * objects.
     */
    @Override
    public PlaylistComponents.PlaylistFactory getPlaylistFactory() {
      return new PlaylistComponentFactory(this.playerComponent);
    }

  }

  /**
   * Holds only the parent component. Each call to createPlaylistComponent builds a new
   * playlist-level graph on top of it.
   */
  public static final class PlaylistComponentFactory implements PlaylistComponents.PlaylistFactory {
    private final PlayerComponent playerComponent;

    private PlaylistComponentFactory(PlayerComponent playerComponent) {
      this.playerComponent = playerComponent;
    }

    /**
     * The null check runs before construction, so a null config never reaches InstanceFactory.
     * Calling this twice gives two PlaylistComponents with separate playlistScopeProvider and
     * playlistStateFactory instances, both derived from the one shared playerScopeProvider.
     */
    @Override
    public PlaylistComponents createPlaylistComponent(PlaylistConfig playlistConfig) {
      Preconditions.checkNotNull(playlistConfig);
      return new PlaylistComponent(this.playerComponent, playlistConfig);
    }
  }

  /**
   * Playlist-level component. Each of its providers is memoized per instance, and its initialize
   * reads playerComponent's private fields, which Java allows between nested classes of the same
   * top-level class.
   */
  public static final class PlaylistComponent implements PlaylistComponents {

    /**
     * Self-reference passed to every SourceComponentFactory so that source components can read
     * this playlist's provider fields.
     */
    private final PlaylistComponent playlistComponent = this;
    /**
     * Set in the constructor before initialize runs. initialize dereferences it on almost every
     * line, so it must not be null at that point.
     */
    private final PlayerComponent playerComponent;
    private Provider playlistConfigInstance;
    private Provider configurationProvider;
    private Provider playlistScopeProvider;
    private Provider playlistSessionFactory;
    private Provider playlistStateFactory;
    private Provider trackSelectorProvider;
    private Provider playerConfigFactory;
    private Provider manifestParserProvider;
    private Provider playerInstanceProvider;
    private Provider controllerProvider;
    private Provider rendererProvider;
    private Provider playbackProvider;
    private Provider seekHandler;
    private Provider decoderProvider;
    private Provider playbackServiceFactory;
    private Provider sessionProvider;
    private Provider subtitleSourceFactory;
    private Provider videoQualityTrackerFactory;
    private Provider audioQualityControllerFactory;
    private Provider singleDependencyProvider;
    private Provider adsComponentProvider;
    private Provider adsServiceFactory;
    private Provider scopedServiceProvider;
    private Provider qualityProviderFactory;
    private Provider mediaBindingProvider;
    private Provider vrSessionProvider;
    private Provider playerApiFactory;
    private Provider preferencesFactory;
    private Provider componentFactory;
    private Provider playbackTimeFactory;
    private Provider scopedFactory;
    private Provider castSessionFactory;
    private Provider configFactory;
    private Provider sourceLoaderFactory;
    private Provider mediaSessionFactory;
    private Provider sessionManagerFactory;
    private Provider castPlayerFactory;
    private Provider playlistSourceFactory;
    private Provider streamProvider;
    private Provider playlistControllerProvider;
    private Provider wrappedDataProvider;
    private Provider chunkSourceProvider;
    private Provider playbackSession;
    private Provider liveSessionProvider;
    private Provider managerSessionFactory;
    private Provider bufferControllerProvider;
    private Provider scopedHandlerProvider;
    private Provider streamComponentFactory;
    private Provider playbackSourceFactory;
    private Provider media;
    private Provider subtitleTrackProvider;
    private Provider sourceProviderFactory;
    private Provider remoteVideoQualityTrackerFactory;
    private Provider castAudioQualityControllerFactory;
    private Provider resolverFactory;
    private Provider connectorFactory;
    private Provider vrControllerFactory;
    private Provider playerSourceFactory;
    private Provider controllerFactory;
    private Provider subtitleProvider;
    private Provider scopeListenerFactory;
    private Provider playerApiProvider;
    private Provider configSingletonProvider;
    private Provider thumbnailStoreProvider;
    private Provider thumbnailServiceFactory;
    private Provider playerSessionProvider;

    /**
     * The parent is assigned first because initialize reads this.playerComponent immediately.
     * Swapping these two lines would throw NullPointerException at the first binding that uses a
     * parent field.
     */
    private PlaylistComponent(PlayerComponent playerComponent, PlaylistConfig playlistConfig) {
      this.playerComponent = playerComponent;
      this.initialize(playlistConfig);
    }

    /**
     * As in the player component, every field must be assigned before it is passed on.
     * Dependencies may come from this playlist or from playerComponent, but never from a source
     * component.
     */
    private void initialize(PlaylistConfig playlistConfig) {
      this.playlistConfigInstance = InstanceFactory.create(playlistConfig);
      // Merges the player-level configInstance with this playlist's config. Every playlist built
      // under one player gets its own configurationProvider, while the PlayerConfig underneath is
      // shared.
      this.configurationProvider = DoubleCheck.provider(ConfigurationProvider.createProvider(this.playerComponent.configInstance, this.playlistConfigInstance));
      // The playlist scope is built from the shared player scope plus this playlist's
      // configuration. It is the parent for every SourceComponent's sourceScopeProvider.
      this.playlistScopeProvider = DoubleCheck.provider(PlaylistScopeProvider.create(this.playerComponent.playerScopeProvider, this.configurationProvider));
      // The object this binding builds is also what getSourceRegistry returns. Because of
      // DoubleCheck, the registry handed out is the same instance injected into
      // playlistStateFactory, managerSessionFactory and playerApiProvider.
      this.playlistSessionFactory = DoubleCheck.provider(PlaylistSessionFactory.create(this.playerComponent.mainHandlerProvider, this.playlistScopeProvider, this.playlistConfigInstance));
      // playlistStateFactory is one of the most shared playlist-level bindings. Many playlist
      // factories and several source factories take it, so they all observe one state object per
      // playlist.
      this.playlistStateFactory = DoubleCheck.provider(PlaylistStateFactory.create(this.playlistScopeProvider, this.playlistSessionFactory));
      this.trackSelectorProvider = DoubleCheck.provider(TrackSelectorProvider.create(this.playerComponent.playerScopeProvider, this.playlistStateFactory));
      // Mixes player-level inputs, such as context, config, custom track selector and session
      // provider, with this playlist's state and track selector. Both of those playlist bindings
      // must be assigned above.
      this.playerConfigFactory = DoubleCheck.provider(PlayerConfigFactory.create(this.playerComponent.mainHandlerProvider, this.playerComponent.contextInstance, this.playerComponent.configInstance, this.playlistStateFactory, this.playerComponent.customTrackSelectorProvider, this.trackSelectorProvider, this.playerComponent.sessionProviderFactory));
      this.manifestParserProvider = DoubleCheck.provider(ManifestParserProvider.create(this.playlistStateFactory));
      // playerInstanceProvider is needed by controllerProvider and sourceProviderFactory below. It
      // reads sharedStateProvider, which the player component assigns after componentProvider.
      this.playerInstanceProvider = DoubleCheck.provider(PlayerInstanceProvider.create(this.playlistScopeProvider, this.playerComponent.sessionProviderFactory, this.playerComponent.sharedStateProvider, this.playerComponent.scopeProviderFactory, this.playerComponent.configInstance));
      // controllerProvider takes manifestParserProvider and playerInstanceProvider from this
      // playlist. It feeds seekHandler, sessionProvider, adsServiceFactory, mediaBindingProvider
      // and playerApiFactory.
      this.controllerProvider = DoubleCheck.provider(ControllerProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory, this.manifestParserProvider, this.playerComponent.sessionProviderFactory, this.playerComponent.sharedStateProvider, this.playerInstanceProvider));
      this.rendererProvider = DoubleCheck.provider(RendererProvider.create(this.playlistScopeProvider, this.playlistStateFactory, this.playerComponent.sessionProviderFactory));
      this.playbackProvider = DoubleCheck.provider(PlaybackProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.configInstance, this.playerComponent.mainHandlerProvider));
      this.seekHandler = DoubleCheck.provider(SeekHandler.create(this.playlistScopeProvider, this.playlistStateFactory, this.controllerProvider));
      this.decoderProvider = DoubleCheck.provider(DecoderProvider.create(this.playlistScopeProvider));
      // Takes nine providers, among them seekHandler and decoderProvider, which are assigned just
      // above. It combines them with the player-level cache and session provider.
      this.playbackServiceFactory = DoubleCheck.provider(PlaybackServiceFactory.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory, this.playerComponent.cacheProvider, this.playerComponent.sessionProviderFactory, this.playlistStateFactory, this.seekHandler, this.decoderProvider));
      // sessionProvider pairs playbackServiceFactory with controllerProvider, so both must already
      // be assigned.
      this.sessionProvider = DoubleCheck.provider(SessionProvider.createProvider(this.playbackServiceFactory, this.controllerProvider));
      this.subtitleSourceFactory = DoubleCheck.provider(SubtitleSourceFactory.create(this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.sessionProviderFactory));
      this.videoQualityTrackerFactory = DoubleCheck.provider(VideoQualityTrackerFactory.create(this.playerComponent.mainHandlerProvider, this.playerComponent.contextInfoProvider, this.playlistStateFactory, this.playerComponent.contextConfigFactory, this.playerComponent.sessionProviderFactory, this.playerComponent.customTrackSelectorProvider, this.playerComponent.trackSelectionFactoryProvider, this.playerComponent.handlerProvider));
      this.audioQualityControllerFactory = DoubleCheck.provider(AudioQualityControllerFactory.create(this.playerComponent.mainHandlerProvider, this.playlistStateFactory, this.playerComponent.contextConfigFactory, this.playerComponent.sessionProviderFactory, this.playerComponent.customTrackSelectorProvider, this.playerComponent.trackSelectionFactoryProvider, this.playerComponent.handlerProvider));
      this.singleDependencyProvider = DoubleCheck.provider(SingleDependencyProvider.create(this.playerComponent.mainHandlerProvider));
      this.adsComponentProvider = DoubleCheck.provider(AdsComponentProvider.getInstance());
      // Takes ten providers, including sessionProvider, singleDependencyProvider and
      // adsComponentProvider from this playlist and configProvider from the player.
      // scopedServiceProvider directly below depends on it.
      this.adsServiceFactory = DoubleCheck.provider(AdsServiceFactory.createProvider(this.playerComponent.scopeProviderFactory, this.playerComponent.contextInstance, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory, this.controllerProvider, this.sessionProvider, this.singleDependencyProvider, this.playerComponent.configProvider, this.adsComponentProvider));
      this.scopedServiceProvider = DoubleCheck.provider(ScopedServiceProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.adsServiceFactory));
      this.qualityProviderFactory = DoubleCheck.provider(QualityProviderFactory.create(this.playerComponent.sessionProviderFactory, this.playerComponent.sharedStateProvider));
      this.mediaBindingProvider = DoubleCheck.provider(MediaBindingProvider.create(this.controllerProvider));
      // vrSessionProvider reuses the player-level VR controller, renderer and component providers
      // together with this playlist's state.
      this.vrSessionProvider = DoubleCheck.provider(VrSessionProvider.create(this.playerComponent.mainHandlerProvider, this.playlistStateFactory, this.playerComponent.defaultVrControllerFactory, this.playerComponent.vrRendererFactory, this.playerComponent.vrComponentProvider));
      // Takes 18 providers spanning controller, renderer, playback, subtitles, quality, ads and
      // VR. Every one of them must be assigned above. It is consumed by controllerFactory and
      // playerApiProvider.
      this.playerApiFactory = DoubleCheck.provider(PlayerApiFactory.createProvider(this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory, this.controllerProvider, this.rendererProvider, this.playbackProvider, this.sessionProvider, this.subtitleSourceFactory, this.videoQualityTrackerFactory, this.audioQualityControllerFactory, this.adsServiceFactory, this.scopedServiceProvider, this.qualityProviderFactory, this.mediaBindingProvider, this.vrSessionProvider, this.playerComponent.vrRendererFactory, this.playerComponent.customTrackSelectorProvider, this.playerComponent.sessionProviderFactory));
      // Pulls licenseKeyHolderInstance, preferencesStorageProvider, scopeHolderFactory and
      // sharedStateProvider from the player. One preferences object is therefore built per
      // playlist on top of shared player-level storage.
      this.preferencesFactory = DoubleCheck.provider(PreferencesFactory.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.licenseKeyHolderInstance, this.playerComponent.contextConfigFactory, this.playerComponent.preferencesStorageProvider, this.playerComponent.scopeHolderFactory, this.playerComponent.sharedStateProvider));
      this.componentFactory = DoubleCheck.provider(ComponentFactory.createProvider(this.playlistScopeProvider, this.playerComponent.sessionProviderFactory, this.playerComponent.mainHandlerProvider, this.playlistStateFactory));
      this.playbackTimeFactory = DoubleCheck.provider(PlaybackTimeFactory.create(this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.sessionProviderFactory));
      // The cast chain starts here. scopedFactory and castSessionFactory feed configFactory, while
      // castSessionFactory and sourceLoaderFactory feed mediaSessionFactory. These then lead to
      // sessionManagerFactory and castPlayerFactory, and that order must be kept.
      this.scopedFactory = DoubleCheck.provider(ScopedFactory.create(this.playerComponent.castListenerProvider, this.playerComponent.scopeProviderFactory, this.playerComponent.mainHandlerProvider));
      this.castSessionFactory = DoubleCheck.provider(CastSessionFactory.create(this.playerComponent.castContextProvider, this.playerComponent.mainHandlerProvider, this.playlistStateFactory));
      this.configFactory = DoubleCheck.provider(ConfigFactory.create(this.playerComponent.configInstance, this.playerComponent.castListenerProvider, this.playlistStateFactory, this.playerComponent.castContextProvider, this.scopedFactory, this.castSessionFactory));
      // sourceLoaderFactory is also read by each SourceComponent's sourceBundleFactory, so all
      // sources of one playlist share the loader.
      this.sourceLoaderFactory = DoubleCheck.provider(SourceLoaderFactory.create(this.playerComponent.mainHandlerProvider, this.componentFactory));
      this.mediaSessionFactory = DoubleCheck.provider(MediaSessionFactory.create(this.castSessionFactory, this.sourceLoaderFactory));
      this.sessionManagerFactory = DoubleCheck.provider(SessionManagerFactory.create(this.playerComponent.castContextProvider, this.mediaSessionFactory, this.playerComponent.mediaSourceLoaderFactory, this.playerComponent.mainHandlerProvider, this.playerComponent.handlerProvider));
      // castPlayerFactory is a dependency of many bindings below, including streamProvider,
      // wrappedDataProvider, the remote quality factories, resolverFactory, connectorFactory,
      // playerSourceFactory, subtitleProvider and scopeListenerFactory.
      this.castPlayerFactory = DoubleCheck.provider(CastPlayerFactory.create(this.playerComponent.castContextProvider, this.playerComponent.handlerProvider, this.playerComponent.mainHandlerProvider, this.playlistStateFactory, this.sessionManagerFactory, this.castSessionFactory));
      this.playlistSourceFactory = DoubleCheck.provider(PlaylistSourceFactory.create(this.playlistScopeProvider, this.playlistStateFactory, this.configFactory, this.playerComponent.castContextProvider, this.castPlayerFactory, this.playerComponent.handlerProvider, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory));
      this.streamProvider = DoubleCheck.provider(StreamProvider.create(this.castPlayerFactory, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory));
      // playlistControllerProvider combines playlistSourceFactory and streamProvider. Both are
      // assigned on the two lines above.
      this.playlistControllerProvider = DoubleCheck.provider(PlaylistControllerProvider.create(this.playlistSourceFactory, this.streamProvider));
      this.wrappedDataProvider = DoubleCheck.provider(WrappedDataProvider.create(this.castPlayerFactory));
      // chunkSourceProvider depends on rendererProvider and wrappedDataProvider. It feeds
      // playbackSession, liveSessionProvider and playerApiProvider.
      this.chunkSourceProvider = DoubleCheck.provider(ChunkSourceProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.rendererProvider, this.wrappedDataProvider));
      this.playbackSession = DoubleCheck.provider(PlaybackSession.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.sessionProvider, this.playlistControllerProvider, this.chunkSourceProvider));
      this.liveSessionProvider = DoubleCheck.provider(LiveSessionProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playlistStateFactory, this.playerComponent.sessionProviderFactory, this.chunkSourceProvider));
      // managerSessionFactory takes eight providers, mixing session, config and
      // playlist-controller bindings. It must follow configFactory, sessionProvider and
      // playlistControllerProvider.
      this.managerSessionFactory = DoubleCheck.provider(ManagerSessionFactory.create(this.playlistScopeProvider, this.playlistSessionFactory, this.playlistStateFactory, this.playerComponent.mainHandlerProvider, this.playerConfigFactory, this.configFactory, this.sessionProvider, this.playlistControllerProvider));
      this.bufferControllerProvider = DoubleCheck.provider(BufferControllerProvider.create(this.playlistStateFactory, this.playerComponent.stateHolderProvider));
      // Uses the player-level playerComponentProvider, which is the same provider each source's
      // bufferSourceProviderFactory reads.
      this.scopedHandlerProvider = DoubleCheck.provider(ScopedHandlerProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.playerComponentProvider));
      this.streamComponentFactory = DoubleCheck.provider(StreamComponentFactory.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playlistStateFactory, this.playerComponent.sessionProviderFactory));
      this.playbackSourceFactory = DoubleCheck.provider(PlaybackSourceFactory.create(this.playlistScopeProvider, this.playlistStateFactory, this.playerComponent.sessionProviderFactory));
      this.media = DoubleCheck.provider(Media.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.playlistStateFactory, this.playerComponent.mainHandlerProvider, this.playerComponent.sessionProviderFactory));
      this.subtitleTrackProvider = DoubleCheck.provider(SubtitleTrackProvider.create(this.playlistScopeProvider, this.playerComponent.scopeProviderFactory, this.subtitleSourceFactory));
      // sourceProviderFactory reuses seekHandler, decoderProvider and playerInstanceProvider, so
      // it shares those instances with playbackServiceFactory and controllerProvider.
      this.sourceProviderFactory = DoubleCheck.provider(SourceProviderFactory.create(this.playlistScopeProvider, this.playlistStateFactory, this.playerComponent.scopeProviderFactory, this.seekHandler, this.decoderProvider, this.playerInstanceProvider));
      this.remoteVideoQualityTrackerFactory = DoubleCheck.provider(RemoteVideoQualityTrackerFactory.create(this.castPlayerFactory, this.playerComponent.mainHandlerProvider, this.playlistStateFactory));
      this.castAudioQualityControllerFactory = DoubleCheck.provider(CastAudioQualityControllerFactory.create(this.castPlayerFactory, this.playerComponent.mainHandlerProvider, this.playlistStateFactory));
      this.resolverFactory = DoubleCheck.provider(ResolverFactory.create(this.playlistScopeProvider, this.castPlayerFactory));
      this.connectorFactory = DoubleCheck.provider(ConnectorFactory.create(this.playlistScopeProvider, this.castPlayerFactory));
      this.vrControllerFactory = DoubleCheck.provider(VrControllerFactory.create());
      // Takes 17 providers, mostly cast-side bindings assigned above, such as castPlayerFactory,
      // remote quality factories, resolver, connector and session manager. It also takes
      // mediaBindingProvider, which is shared with playerApiFactory.
      this.playerSourceFactory = DoubleCheck.provider(PlayerSourceFactory.create(this.playlistScopeProvider, this.playerComponent.castContextProvider, this.castPlayerFactory, this.playerComponent.mainHandlerProvider, this.playerComponent.contextConfigFactory, this.streamProvider, this.wrappedDataProvider, this.playlistControllerProvider, this.remoteVideoQualityTrackerFactory, this.castAudioQualityControllerFactory, this.resolverFactory, this.connectorFactory, this.mediaBindingProvider, this.vrControllerFactory, this.sourceLoaderFactory, this.castSessionFactory, this.sessionManagerFactory));
      // controllerFactory depends on playerApiFactory and playerSourceFactory. It must stay after
      // both.
      this.controllerFactory = DoubleCheck.provider(ControllerFactory.create(this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playlistStateFactory, this.managerSessionFactory, this.sessionProvider, this.playerApiFactory, this.configFactory, this.playerSourceFactory, this.playerComponent.mediaSourceLoaderFactory));
      this.subtitleProvider = DoubleCheck.provider(SubtitleProvider.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.castPlayerFactory));
      this.scopeListenerFactory = DoubleCheck.provider(ScopeListenerFactory.create(this.playerComponent.scopeProviderFactory, this.playlistScopeProvider, this.castPlayerFactory));
      // The binding behind getSourceProvider. It takes 27 providers, so its first get() builds
      // most of the playlist-level graph together with the player-level objects those providers
      // need.
      this.playerApiProvider = DoubleCheck.provider(PlayerApiProvider.create(this.playlistConfigInstance, this.playlistScopeProvider, this.playerComponent.mainHandlerProvider, this.playlistSessionFactory, this.playlistStateFactory, this.playerConfigFactory, this.playerApiFactory, this.preferencesFactory, this.componentFactory, this.playbackTimeFactory, this.playbackSession, this.liveSessionProvider, this.managerSessionFactory, this.bufferControllerProvider, this.scopedHandlerProvider, this.streamComponentFactory, this.playbackSourceFactory, this.media, this.subtitleTrackProvider, this.chunkSourceProvider, this.sourceProviderFactory, this.playerComponent.handlerFactory, this.configFactory, this.playerSourceFactory, this.controllerFactory, this.subtitleProvider, this.scopeListenerFactory));
      // The bindings from here down are not consumed elsewhere in the playlist component.
      // configSingletonProvider, thumbnailServiceFactory and playerSessionProvider are read by
      // SourceComponent, and thumbnailStoreProvider only through thumbnailServiceFactory.
      this.configSingletonProvider = DoubleCheck.provider(ConfigSingletonProvider.instance());
      this.thumbnailStoreProvider = DoubleCheck.provider(ThumbnailStoreProvider.create());
      // thumbnailServiceFactory is built from thumbnailStoreProvider, so one store per playlist is
      // shared by the thumbnail sources of all its source components.
      this.thumbnailServiceFactory = DoubleCheck.provider(ThumbnailServiceFactory.create(this.thumbnailStoreProvider));
      // playerSessionProvider takes only player-level bindings but is memoized per playlist. Two
      // playlists under one player therefore get two separate instances.
      this.playerSessionProvider = DoubleCheck.provider(PlayerSessionProvider.create(this.playerComponent.listenerSingletonProvider, this.playerComponent.contextInstance, this.playerComponent.contextConfigFactory, this.playerComponent.mainHandlerProvider));
    }

    /**
     * A new factory is returned on each call. Each one links this playlist with its parent player,
     * so sources created through any of them share this playlist's objects.
     */
    @Override
    public SourceComponents.SourceComponentsFactory getSourceFactory() {
      return new SourceComponentFactory(this.playerComponent, this.playlistComponent);
    }

    /**
     * Returns the memoized playlistSessionFactory object cast to PlaylistSink. Repeated calls on
     * one PlaylistComponent return the same instance, and the cast throws ClassCastException if
     * the binding yields another type.
     */
    @Override
    public PlaylistSink getSourceRegistry() {
      return (PlaylistSink) this.playlistSessionFactory.get();
    }

    /**
     * The first call builds playerApiProvider's large dependency set, and later calls return the
     * cached PlayerApi.
     */
    @Override
    public PlayerApi getSourceProvider() {
      return (PlayerApi) this.playerApiProvider.get();
    }

  }

  /**
   * Holds both parent components. Each call to createSourceComponent builds a new source-level
   * graph on top of them.
   */
  public static final class SourceComponentFactory implements SourceComponents.SourceComponentsFactory {
    private final PlayerComponent playerComponent;
    private final PlaylistComponent playlistComponent;

    private SourceComponentFactory(PlayerComponent playerComponent, PlaylistComponent playlistComponent) {
      this.playerComponent = playerComponent;
      this.playlistComponent = playlistComponent;
    }

    /**
     * Both arguments are null-checked before construction. Each call yields an independent
     * SourceComponent even when the same string is passed twice, because nothing here caches
     * components by that string.
     */
    @Override
    public SourceComponents createSourceComponent(String string, EventBinder eventBinder) {
      Preconditions.checkNotNull(string);
      Preconditions.checkNotNull(eventBinder);
      return new SourceComponent(this.playerComponent, this.playlistComponent, string, eventBinder);
    }
  }

  /**
   * Source-level component. Each instance memoizes its own providers and reads parent fields from
   * both the player and the playlist component.
   */
  public static final class SourceComponent implements SourceComponents {

    private final SourceComponent sourceComponent = this;
    private final PlayerComponent playerComponent;
    private final PlaylistComponent playlistComponent;
    private Provider sourceIdInstance;
    private Provider sourceIdProvider;
    private Provider sourceScopeProvider;
    private Provider eventBinderInstance;
    private Provider trackProvider;
    private Provider latencyProvider;
    private Provider stringKeyedFactory;
    private Provider trackSourceProviderFactory;
    private Provider sourceCacheProvider;
    private Provider errorSourceProviderFactory;
    private Provider helperProvider;
    private Provider subtitleCueFactory;
    private Provider audioTrackFactory;
    private Provider trackingFactory;
    private Provider sourceFactory;
    private Provider trackQualityFactory;
    private Provider drmSessionFactory;
    private Provider namedProviderFactory;
    private Provider playbackProviderFactory;
    private Provider variantFactory;
    private Provider scopedPlaybackFactory;
    private Provider thumbnailTrackProvider;
    private Provider thumbnailProvider;
    private Provider webvttDecoderProvider;
    private Provider webvttParserProvider;
    private Provider sessionStateProvider;
    private Provider adsHandlerProvider;
    private Provider baseUrlExclusionListProvider;
    private Provider exclusionListHolderProvider;
    private Provider thumbnailSourceFactory;
    private Provider tertiaryStoreProvider;
    private Provider primaryStoreProvider;
    private Provider secondaryStoreProvider;
    private Provider combinedStoreProvider;
    private Provider contextSettingsFactory;
    private Provider dashRepresentationFactory;
    private Provider dataSourceFactory;
    private Provider sourcePlaylistFactory;
    private Provider singleSegmentSourceFactory;
    private Provider adaptationProviderFactory;
    private Provider scopedSourceFactory;
    private Provider scopedStreamFactory;
    private Provider viewFactory;
    private Provider instanceProvider;
    private Provider combinedFactory;
    private Provider viewControllerFactory;
    private Provider trackerProvider;
    private Provider sessionFactoryProvider;
    private Provider playbackSessionFactory;
    private Provider bufferSourceProviderFactory;
    private Provider configProviderFactory;
    private Provider manifestFactory;
    private Provider sourceConfigFactory;
    private Provider playerStateProviderFactory;
    private Provider subtitleSourceProvider;
    private Provider subtitleStyleFactory;
    private Provider subtitleTrackFactory;
    private Provider scopedProviderFactory;
    private Provider providerScopeFactory;
    private Provider playerScopeFactory;
    private Provider audioQualitySourceFactory;
    private Provider sourceBundleFactory;

    /**
     * Both parents must be assigned before initialize, because initialize dereferences
     * playerComponent and playlistComponent throughout.
     */
    private SourceComponent(PlayerComponent playerComponent, PlaylistComponent playlistComponent, String string, EventBinder eventBinder) {
      this.playerComponent = playerComponent;
      this.playlistComponent = playlistComponent;
      this.initialize(string, eventBinder);
    }

    /**
     * Same ordering rule as the other components: each source-level field must be assigned before
     * it is passed on. Parent providers are already complete at this point, since the parents
     * finished initializing in their constructors.
     */
    private void initialize(String string, EventBinder eventBinder) {
      // The raw string is passed directly to many factories below. It is also wrapped once more by
      // sourceIdProvider, which is what builds the source scope.
      this.sourceIdInstance = InstanceFactory.create(string);
      this.sourceIdProvider = DoubleCheck.provider(SourceIdProvider.create(this.sourceIdInstance));
      // The source scope is derived from this playlist's scope and the source id provider. Sources
      // created under different playlists therefore sit under different playlist scopes.
      this.sourceScopeProvider = DoubleCheck.provider(SourceScopeProvider.create(this.playlistComponent.playlistScopeProvider, this.sourceIdProvider));
      this.eventBinderInstance = InstanceFactory.create(eventBinder);
      // trackProvider combines the EventBinder given to createSourceComponent with the player's
      // main handler. Most source-level bindings below take it.
      this.trackProvider = DoubleCheck.provider(TrackProvider.createProvider(this.eventBinderInstance, this.playerComponent.mainHandlerProvider));
      this.latencyProvider = DoubleCheck.provider(LatencyProvider.create(this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider));
      // stringKeyedFactory reads the raw id, trackProvider, the source scope and the playlist
      // state. It is consumed only by scopedPlaybackFactory.
      this.stringKeyedFactory = DoubleCheck.provider(StringKeyedFactory.create(this.sourceIdInstance, this.trackProvider, this.sourceScopeProvider, this.playlistComponent.playlistStateFactory));
      this.trackSourceProviderFactory = DoubleCheck.provider(TrackSourceProviderFactory.create(this.playerComponent.contextConfigFactory));
      // sourceCacheProvider is built from the player context and this source's trackProvider.
      // About a dozen source bindings below, and sourceBundleFactory itself, share this one
      // instance.
      this.sourceCacheProvider = DoubleCheck.provider(SourceCacheProvider.create(this.playerComponent.contextInstance, this.trackProvider));
      // errorSourceProviderFactory and audioTrackFactory both take trackSourceProviderFactory and
      // sourceCacheProvider, so the two share those instances within one source.
      this.errorSourceProviderFactory = DoubleCheck.provider(ErrorSourceProviderFactory.create(this.sourceIdInstance, this.playlistComponent.playlistStateFactory, this.trackSourceProviderFactory, this.sourceCacheProvider));
      this.helperProvider = DoubleCheck.provider(HelperProvider.getInstance());
      this.subtitleCueFactory = DoubleCheck.provider(SubtitleCueFactory.create(this.playerComponent.configInstance, this.sourceIdInstance, this.playlistComponent.playlistStateFactory, this.helperProvider));
      this.audioTrackFactory = DoubleCheck.provider(AudioTrackFactory.create(this.sourceIdInstance, this.playlistComponent.playlistStateFactory, this.trackSourceProviderFactory, this.sourceCacheProvider));
      this.trackingFactory = DoubleCheck.provider(TrackingFactory.getInstance());
      this.sourceFactory = DoubleCheck.provider(SourceFactory.create(this.sourceIdInstance, this.playlistComponent.playlistStateFactory, this.audioTrackFactory, this.sourceCacheProvider, this.trackingFactory));
      // trackQualityFactory combines errorSourceProviderFactory, subtitleCueFactory and
      // sourceFactory with player-level track-selection and session bindings. It is reused by
      // scopedPlaybackFactory and sourceConfigFactory.
      this.trackQualityFactory = DoubleCheck.provider(TrackQualityFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.errorSourceProviderFactory, this.subtitleCueFactory, this.sourceFactory, this.playerComponent.customTrackSelectorProvider, this.playerComponent.sessionProviderFactory));
      // drmSessionFactory is built per source from the player-level contextConfigFactory. The same
      // instance goes to namedProviderFactory, dashRepresentationFactory and sourceBundleFactory.
      this.drmSessionFactory = DoubleCheck.provider(DrmSessionFactory.create(this.playerComponent.contextConfigFactory));
      this.namedProviderFactory = DoubleCheck.provider(NamedProviderFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.drmSessionFactory));
      this.playbackProviderFactory = DoubleCheck.provider(PlaybackProviderFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.playerComponent.scopeProviderFactory, this.namedProviderFactory, this.playerComponent.sessionProviderFactory, this.trackProvider, this.playerComponent.castListenerProvider));
      this.variantFactory = DoubleCheck.provider(VariantFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.trackingFactory));
      // Takes eight providers, including stringKeyedFactory, trackQualityFactory,
      // playbackProviderFactory and variantFactory. It is consumed by singleSegmentSourceFactory
      // and sourceBundleFactory.
      this.scopedPlaybackFactory = DoubleCheck.provider(ScopedPlaybackFactory.create(this.sourceIdInstance, this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.playerComponent.sessionProviderFactory, this.stringKeyedFactory, this.trackQualityFactory, this.playbackProviderFactory, this.variantFactory));
      this.thumbnailTrackProvider = DoubleCheck.provider(ThumbnailTrackProvider.create());
      // thumbnailProvider uses the player-level thumbnailStorageProvider, so storage is shared
      // across all sources of a player while this provider is per source.
      this.thumbnailProvider = DoubleCheck.provider(ThumbnailProvider.create(this.playerComponent.thumbnailStorageProvider, this.playerComponent.scopeProviderFactory));
      this.webvttDecoderProvider = DoubleCheck.provider(WebvttDecoderProvider.getInstance());
      this.webvttParserProvider = DoubleCheck.provider(WebvttParserProvider.create(this.webvttDecoderProvider));
      // sessionStateProvider combines thumbnailProvider, the WebVTT parser chain and
      // sourceCacheProvider. Both it and adsHandlerProvider must precede thumbnailSourceFactory.
      this.sessionStateProvider = DoubleCheck.provider(SessionStateProvider.create(this.thumbnailProvider, this.webvttParserProvider, this.sourceCacheProvider));
      this.adsHandlerProvider = DoubleCheck.provider(AdsHandlerProvider.create(this.playerComponent.scopeProviderFactory, this.thumbnailProvider, this.sourceCacheProvider, this.playlistComponent.configSingletonProvider));
      this.baseUrlExclusionListProvider = DoubleCheck.provider(BaseUrlExclusionListProvider.getInstance());
      this.exclusionListHolderProvider = DoubleCheck.provider(ExclusionListHolderProvider.create(this.baseUrlExclusionListProvider));
      // Takes 15 providers from all three levels, including the playlist's thumbnailServiceFactory
      // and configSingletonProvider. Every one of them must be assigned before this line.
      this.thumbnailSourceFactory = DoubleCheck.provider(ThumbnailSourceFactory.create(this.sourceIdInstance, this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider, this.playlistComponent.playlistStateFactory, this.playerComponent.configInstance, this.playerComponent.sessionProviderFactory, this.playerComponent.contextInfoProvider, this.sourceCacheProvider, this.thumbnailTrackProvider, this.sessionStateProvider, this.adsHandlerProvider, this.playlistComponent.thumbnailServiceFactory, this.playlistComponent.configSingletonProvider, this.exclusionListHolderProvider));
      this.tertiaryStoreProvider = DoubleCheck.provider(TertiaryStoreProvider.getInstance());
      this.primaryStoreProvider = DoubleCheck.provider(PrimaryStoreProvider.getInstance());
      this.secondaryStoreProvider = DoubleCheck.provider(SecondaryStoreProvider.getInstance());
      // Takes the same three store instances that are passed separately to scopedStreamFactory,
      // scopedSourceFactory and viewControllerFactory below. Because each is memoized, the
      // combined store and those factories refer to the same objects.
      this.combinedStoreProvider = DoubleCheck.provider(CombinedStoreProvider.createProvider(this.tertiaryStoreProvider, this.primaryStoreProvider, this.secondaryStoreProvider));
      this.contextSettingsFactory = DoubleCheck.provider(ContextSettingsFactory.create(this.playerComponent.contextInstance, this.playerComponent.contextConfigFactory, this.playerComponent.bandwidthMeterFactory));
      // Mixes the player-level bandwidthEstimateProvider with this source's DRM, exclusion-list
      // and track providers. bandwidth state is therefore shared across sources while the rest is
      // per source.
      this.dashRepresentationFactory = DoubleCheck.provider(DashRepresentationFactory.create(this.playerComponent.contextConfigFactory, this.playerComponent.bandwidthEstimateProvider, this.drmSessionFactory, this.baseUrlExclusionListProvider, this.trackProvider));
      this.dataSourceFactory = DoubleCheck.provider(DataSourceFactory.create(this.sourceCacheProvider, this.playerComponent.sessionProviderFactory));
      this.sourcePlaylistFactory = DoubleCheck.provider(SourcePlaylistFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.trackProvider));
      // Takes nine providers, among them scopedPlaybackFactory, contextSettingsFactory,
      // dashRepresentationFactory, dataSourceFactory and sourcePlaylistFactory, so all of those
      // must be assigned above.
      this.singleSegmentSourceFactory = DoubleCheck.provider(SingleSegmentSourceFactory.create(this.sourceIdInstance, this.playerComponent.configInstance, this.playerComponent.handlerProvider, this.playlistComponent.playlistStateFactory, this.scopedPlaybackFactory, this.contextSettingsFactory, this.dashRepresentationFactory, this.dataSourceFactory, this.sourcePlaylistFactory));
      this.adaptationProviderFactory = DoubleCheck.provider(AdaptationProviderFactory.create(this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider));
      this.scopedSourceFactory = DoubleCheck.provider(ScopedSourceFactory.create(this.playerComponent.scopeProviderFactory, this.sourceIdInstance, this.sourceScopeProvider, this.trackProvider, this.playerComponent.sessionProviderFactory, this.secondaryStoreProvider));
      this.scopedStreamFactory = DoubleCheck.provider(ScopedStreamFactory.create(this.sourceIdInstance, this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider, this.playerComponent.sessionProviderFactory, this.tertiaryStoreProvider));
      this.viewFactory = DoubleCheck.provider(ViewFactory.create(this.playlistComponent.configSingletonProvider));
      this.instanceProvider = DoubleCheck.provider(InstanceProvider.getInstance());
      // combinedFactory takes viewFactory, which uses the playlist's configSingletonProvider, and
      // instanceProvider. viewControllerFactory below depends on it.
      this.combinedFactory = DoubleCheck.provider(CombinedFactory.create(this.viewFactory, this.instanceProvider));
      this.viewControllerFactory = DoubleCheck.provider(ViewControllerFactory.create(this.sourceIdInstance, this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider, this.playerComponent.sessionProviderFactory, this.primaryStoreProvider, this.combinedFactory, this.sourceCacheProvider));
      this.trackerProvider = DoubleCheck.provider(TrackerProvider.create(this.sourceIdInstance, this.sourceScopeProvider, this.playerComponent.sessionProviderFactory));
      this.sessionFactoryProvider = DoubleCheck.provider(SessionFactoryProvider.create(this.sourceIdInstance, this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider, this.playerComponent.sessionProviderFactory));
      // playbackSessionFactory reads the playlist scope directly, not the source scope, along with
      // the playlist's playerSessionProvider. One playerSessionProvider object is therefore shared
      // by all sources of a playlist.
      this.playbackSessionFactory = DoubleCheck.provider(PlaybackSessionFactory.create(this.sourceIdInstance, this.playerComponent.configInstance, this.playlistComponent.playlistScopeProvider, this.playlistComponent.playlistStateFactory, this.playlistComponent.playerSessionProvider, this.trackProvider));
      this.bufferSourceProviderFactory = DoubleCheck.provider(BufferSourceProviderFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.playerComponent.playerComponentProvider));
      // configProviderFactory depends on bufferSourceProviderFactory, which reads the player-level
      // playerComponentProvider.
      this.configProviderFactory = DoubleCheck.provider(ConfigProviderFactory.create(this.sourceScopeProvider, this.bufferSourceProviderFactory));
      this.manifestFactory = DoubleCheck.provider(ManifestFactory.create(this.sourceIdInstance, this.sourceScopeProvider));
      this.sourceConfigFactory = DoubleCheck.provider(SourceConfigFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.trackQualityFactory, this.playerComponent.sessionProviderFactory));
      this.playerStateProviderFactory = DoubleCheck.provider(PlayerStateProviderFactory.create(this.sourceScopeProvider, this.trackProvider, this.playerComponent.customTrackSelectorProvider, this.playerComponent.scopeProviderFactory));
      this.subtitleSourceProvider = DoubleCheck.provider(SubtitleSourceProvider.create(this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider));
      this.subtitleStyleFactory = DoubleCheck.provider(SubtitleStyleFactory.create(this.sourceScopeProvider, this.trackProvider, this.playerComponent.customTrackSelectorProvider, this.playerComponent.scopeProviderFactory));
      this.subtitleTrackFactory = DoubleCheck.provider(SubtitleTrackFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.playerComponent.scopeProviderFactory));
      this.scopedProviderFactory = DoubleCheck.provider(ScopedProviderFactory.create(this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider));
      this.providerScopeFactory = DoubleCheck.provider(ProviderScopeFactory.create(this.playerComponent.scopeProviderFactory, this.sourceScopeProvider, this.trackProvider));
      this.playerScopeFactory = DoubleCheck.provider(PlayerScopeFactory.create(this.sourceScopeProvider, this.playerComponent.customTrackSelectorProvider, this.playerComponent.scopeProviderFactory));
      this.audioQualitySourceFactory = DoubleCheck.provider(AudioQualitySourceFactory.create(this.sourceIdInstance, this.sourceScopeProvider, this.playerComponent.scopeProviderFactory));
      // Takes 30 providers covering every source-level branch plus sessionProviderFactory and the
      // playlist's sourceLoaderFactory. Most source-level bindings are reached from here, directly
      // or through one of these providers.
      this.sourceBundleFactory = DoubleCheck.provider(SourceBundleFactory.create(this.playerComponent.sessionProviderFactory, this.sourceScopeProvider, this.playlistComponent.sourceLoaderFactory, this.latencyProvider, this.scopedPlaybackFactory, this.thumbnailSourceFactory, this.combinedStoreProvider, this.singleSegmentSourceFactory, this.adaptationProviderFactory, this.scopedSourceFactory, this.scopedStreamFactory, this.viewControllerFactory, this.trackerProvider, this.sessionFactoryProvider, this.playbackSessionFactory, this.drmSessionFactory, this.configProviderFactory, this.sourcePlaylistFactory, this.manifestFactory, this.sourceConfigFactory, this.playerStateProviderFactory, this.subtitleSourceProvider, this.subtitleStyleFactory, this.subtitleTrackFactory, this.trackingFactory, this.scopedProviderFactory, this.providerScopeFactory, this.playerScopeFactory, this.audioQualitySourceFactory, this.sourceCacheProvider));
    }

    /**
     * The first call builds the bundle and, through it, the source-level objects it depends on.
     * Later calls on the same SourceComponent return that same SourceBundle, and the cast throws
     * ClassCastException if the binding yields another type.
     */
    @Override
    public SourceBundle getSourceState() {
      return (SourceBundle) this.sourceBundleFactory.get();
    }

  }

}
