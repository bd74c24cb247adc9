/*
 * Builds three nested layers of Dagger providers for a media player: one per player, one per
 * playlist inside it, and one per source inside a playlist. createPlayerBuilder returns a builder
 * whose createPlayer makes a PlayerComponent. Its getPlaylistFactory yields builders for
 * PlaylistComponent, whose getSourceComponentFactory yields builders for SourceComponent. Each
 * layer's initialize wires its own providers and reads its parents' providers through static
 * getters. Parent providers wrapped in DoubleCheck are therefore shared by every child created
 * from the same parent. Each layer's public getter pulls the top of its graph, such as getPlayer
 * or getSourceApi, and that first get() is what makes the DoubleCheck wrappers build their
 * objects.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.buffer.StateHolderProvider;
import com.bitmovin.player.core.buffer.SourceProviderFactory;
import com.bitmovin.player.core.cast.CastSessionFactory;
import com.bitmovin.player.core.cast.CastManagerFactory;
import com.bitmovin.player.core.cast.HandlerFactory;
import com.bitmovin.player.core.cast.QualityFactory;
import com.bitmovin.player.core.cast.CastFactory;
import com.bitmovin.player.core.cast.ControllerFactory;
import com.bitmovin.player.core.cast.ConfigFactory;
import com.bitmovin.player.core.cast.ResolverFactory;
import com.bitmovin.player.core.playback.PlaybackServiceFactory;
import com.bitmovin.player.core.playback.PlayerApiFactory;
import com.bitmovin.player.core.playback.PlaybackSourceProviderFactory;
import com.bitmovin.player.core.playback.SeekHandler;
import com.bitmovin.player.core.playback.AdPlayback;
import com.bitmovin.player.core.playback.PlaybackSession;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.playback.PlaybackLoaderFactory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.livedge.WrappedDataProvider;
import com.bitmovin.player.core.livedge.TrackerProvider;
import com.bitmovin.player.core.livedge.PlaybackProvider;
import com.bitmovin.player.core.livedge.SessionProvider;
import com.bitmovin.player.core.provider.CastContextProvider;
import com.bitmovin.player.core.provider.BaseUrlExclusionListProvider;
import com.bitmovin.player.core.provider.TrackProvider;
import com.bitmovin.player.core.provider.WebvttDecoderProvider;
import com.bitmovin.player.core.provider.VrRendererProvider;
import com.bitmovin.player.core.provider.PrimaryStoreProvider;
import com.bitmovin.player.core.provider.TertiaryStoreProvider;
import com.bitmovin.player.core.provider.SessionServiceProvider;
import com.bitmovin.player.core.provider.ConfigurationProvider;
import com.bitmovin.player.core.provider.PlayerConfigProvider;
import com.bitmovin.player.core.provider.PlaylistModule;
import com.bitmovin.player.core.provider.CacheModule;
import com.bitmovin.player.core.provider.AndroidModule;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory;
import com.bitmovin.player.core.tracks.Media;

import java.util.Objects;

/**
 * Wires the player, playlist and source scoped dependency graphs.
 */
public final class PlayerComponentFactory2 {
    /**
     * Entry point for building a player graph; the null Marker only selects the public
     * constructor. Each call returns a fresh builder, and the builder keeps no state, so
     * createPlayer can be called on it repeatedly to get independent player graphs.
     */
    public static AdvancedPlayer.Factory createPlayerBuilder() {
        return new PlayerComponentBuilder(null);
    }

    /**
     * Stateless factory for the top layer. Its only job is to check the three required inputs and
     * hand them, with freshly created AndroidModule and CacheModule instances, to a new
     * PlayerComponent.
     */
    public static final class PlayerComponentBuilder implements AdvancedPlayer.Factory {
        /**
         * Does nothing, because the builder keeps no fields; the public Marker constructor
         * delegates here.
         */
        private PlayerComponentBuilder() {}

        /**
         * Each call returns a new PlayerComponent with its own providers, so two calls with the
         * same Context and PlayerConfig still give two separate graphs that share no singletons.
         */
        @Override
        public AdvancedPlayer createPlayer(Context context, PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder) {
            // The three arguments are checked before any wiring starts, so a null input fails at
            // this call with a NullPointerException rather than later inside initialize or on the
            // first get() of some provider.
            Objects.requireNonNull(context);
            Objects.requireNonNull(playerConfig);
            Objects.requireNonNull(licenseKeyHolder);
            // New AndroidModule and CacheModule objects are made for every player, so module state
            // is never shared between players. The trailing null is the Marker that selects the
            // public PlayerComponent constructor.
            return new PlayerComponent(new AndroidModule(), new CacheModule(), context, playerConfig,
                    licenseKeyHolder, null);
        }

        // The marker parameter only distinguishes this constructor from the private one.
        public PlayerComponentBuilder(Marker marker) {
            // Delegates to the private no-argument constructor and ignores the marker value, so
            // null is an accepted argument here.
            this();
        }
    }

    /**
     * Player-wide layer of the graph. All of its providers are assigned once inside initialize,
     * during construction, and are then only read. getPlayer reads them directly, and
     * PlaylistComponent and SourceComponent read them through the static getters.
     */
    public static final class PlayerComponent implements AdvancedPlayer {
        /**
         * These fields are raw javax.inject.Provider references. Most hold DoubleCheck wrappers,
         * so each one yields a single instance per PlayerComponent, built on its first get(). The
         * configuration, context and licence-key holder are held in InstanceFactory wrappers
         * around the objects passed to the constructor.
         */
        private javax.inject.Provider listenerProvider;
        private javax.inject.Provider defaultVrControllerProvider;
        private javax.inject.Provider vrRendererProvider;
        private javax.inject.Provider vrRendererHolderProvider;
        private javax.inject.Provider vrTrackerProvider;
        private javax.inject.Provider controllerFactoryProvider;
        private javax.inject.Provider loaderBindingProvider;
        private javax.inject.Provider mediaCacheProvider;
        private javax.inject.Provider listenerProvider2;
        private javax.inject.Provider castContextProvider2;
        private javax.inject.Provider castManagerProvider;
        private javax.inject.Provider handlerFactoryProvider;
        private javax.inject.Provider workerHandlerProvider;
        private javax.inject.Provider qualityProvider;
        private javax.inject.Provider castFactoryProvider;
        private javax.inject.Provider playerProvider;
        private javax.inject.Provider sessionSingletonProvider;
        private javax.inject.Provider deviceInfoProvider;
        private javax.inject.Provider sharedPreferencesProvider;
        private javax.inject.Provider assetManagerProvider;
        private javax.inject.Provider sampleStreamFactoryProvider;
        private javax.inject.Provider configProvider;
        private javax.inject.Provider contextProvider;
        private javax.inject.Provider looperProvider;
        private javax.inject.Provider handlerProvider;
        private javax.inject.Provider mainHandlerProvider;
        private javax.inject.Provider dependencyFactory4Provider;
        private javax.inject.Provider playerConfigProvider;
        private javax.inject.Provider dependencyFactory2Provider;
        private javax.inject.Provider contextConfigProvider;
        private javax.inject.Provider cacheProvider;
        private javax.inject.Provider scopeProvider;
        private javax.inject.Provider castContextProvider;
        private javax.inject.Provider scopeProviderHolderProvider;
        private javax.inject.Provider scopedComponentProvider;
        private javax.inject.Provider stateHolderProvider;
        private javax.inject.Provider trackSelectionFactoryProvider;
        private javax.inject.Provider trackSelectorProvider;
        private javax.inject.Provider sharedFactoryProvider;
        private javax.inject.Provider readingPeriodStoreProvider;
        private javax.inject.Provider readingPeriodTrackerProvider;
        private javax.inject.Provider bandwidthMeterProvider;
        private javax.inject.Provider eventEmitterProvider;
        private javax.inject.Provider scheduleProvider;
        private javax.inject.Provider scheduleProviderFactoryProvider;
        private javax.inject.Provider adPlaybackProvider;
        /**
         * Same object as this; getPlaylistFactory passes it to the playlist builder so the child
         * graph can reach this component's providers.
         */
        private final PlayerComponent self = this;

        /**
         * Public entry used by createPlayer; the Marker value is ignored and may be null.
         */
        public PlayerComponent(AndroidModule androidModule, CacheModule cacheModule, Context context,
                PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder, Marker marker) {
            this(androidModule, cacheModule, context, playerConfig, licenseKeyHolder);
        }

        /**
         * Static accessors such as this one let the child components read a parent's provider
         * field without the field being public. They return the provider itself, not its value, so
         * calling one never triggers construction of the object behind it.
         */
        public static javax.inject.Provider getConfigProvider(PlayerComponent playerComponent) {
            return playerComponent.configProvider;
        }

        public static javax.inject.Provider getTrackSelectorProvider(PlayerComponent playerComponent) {
            return playerComponent.trackSelectorProvider;
        }

        /**
         * Runs initialize during construction, so every provider field is already assigned before
         * getPlayer, getPlaylistFactory or any static getter can be reached.
         */
        private PlayerComponent(AndroidModule androidModule, CacheModule cacheModule, Context context,
                PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder) {
            initialize(androidModule, cacheModule, context, playerConfig, licenseKeyHolder);
        }

        /**
         * Each call returns a new builder bound to this player. Every playlist it creates shares
         * this component's DoubleCheck providers, such as the main handler and the event emitter,
         * while getting its own playlist-level ones.
         */
        @Override
        public BufferedPlaylistComponents.Factory getPlaylistFactory() {
            return new PlaylistComponentBuilder(self, null);
        }

        /**
         * The order of the statements below matters. A provider is passed to a factory by its
         * current field value, so a provider field used as an argument before it is assigned would
         * be passed as null. Each provider is therefore created after all the providers it depends
         * on. playerProvider comes near the end because it consumes nineteen others. Several
         * fields are assigned inside nested expressions so that the inner provider exists before
         * the outer one is built.
         */
        private void initialize(AndroidModule androidModule, CacheModule cacheModule, Context context,
                PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder) {
            // Holds the PlayerConfig given to createPlayer. getConfigProvider exposes it to the
            // child layers, which pass it to factories such as ConfigurationProvider.
            configProvider = dagger.internal.InstanceFactory.create(playerConfig);
            // Builds a chain from the inside out: contextProvider wraps the Context,
            // LooperProvider uses it with androidModule, HandlerProvider uses that looper, and
            // MainHandlerProvider uses that handler. Each of the four fields is assigned as the
            // chain is built, so all are set once this statement finishes. mainHandlerProvider is
            // the most widely passed provider in the file.
            mainHandlerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.events.MainHandlerProvider.create(handlerProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.provider.HandlerProvider.create(androidModule,
                    looperProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.LooperProvider.create(androidModule,
                    contextProvider = dagger.internal.InstanceFactory.create(context)))))));
            // No inputs; DoubleCheck makes the object from getInstance a single instance per
            // player, and it is passed next to DependencyFactory2.
            dependencyFactory4Provider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.state.DependencyFactory4.getInstance());
            // The local alias holds the same provider as playerConfigProvider and is used only as
            // the second argument on the next statement.
            javax.inject.Provider playerConfigSource = playerConfigProvider = dagger.internal.DoubleCheck.provider(PlayerConfigProvider.create(configProvider));
            // dependencyFactory2Provider is passed to StateHolderProvider, TrackingFactory,
            // AdPlayback, CastManagerFactory, QualityFactory and AdsFactory here. It is also
            // passed to DependencyFactory1 and TrackSelectorProvider in each playlist.
            dependencyFactory2Provider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.state.DependencyFactory2.create(
                    dependencyFactory4Provider, playerConfigSource));
            // Combines the Context and the PlayerConfig providers. The result is one of the most
            // shared inputs, used by all three layers.
            contextConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.ContextConfigFactory.create(contextProvider,
                    configProvider));
            // Needs mainHandlerProvider, which is why it follows the handler chain.
            cacheProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.factory.CacheProvider.create(contextProvider, mainHandlerProvider));
            scopeProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.ScopeProviderFactory.getInstance());
            // Despite the field name, this provider holds the LicenseKeyHolder passed to
            // createPlayer. It feeds ScopedComponentFactory here and EventBusFactory in each
            // playlist.
            castContextProvider = dagger.internal.InstanceFactory.create(licenseKeyHolder);
            // The local alias and the field refer to the same DoubleCheck provider, built on
            // scopeProvider, which must already exist.
            javax.inject.Provider scopeHolder = scopeProviderHolderProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.playback.ScopeHolderFactory.create(scopeProvider));
            // Combines scope, main handler, licence holder, context config, cache and scope
            // holder. All six are assigned above, so none is passed as null.
            scopedComponentProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.scope.ScopedComponentFactory.create(scopeProvider,
                    mainHandlerProvider, castContextProvider, contextConfigProvider, cacheProvider, scopeHolder));
            stateHolderProvider = dagger.internal.DoubleCheck.provider(StateHolderProvider.create(dependencyFactory2Provider));
            // The TrackSelectionFactoryProvider wrapper is assigned inline, inside the argument
            // list, so trackSelectionFactoryProvider is set before CustomTrackSelectorProvider
            // uses it. The outer provider is the player-level track selector that every playlist
            // and source reaches through getTrackSelectorProvider.
            trackSelectorProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.trackselection.CustomTrackSelectorProvider.create(
                    trackSelectionFactoryProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.trackselection.TrackSelectionFactoryProvider.getInstance())));
            sharedFactoryProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.analytics.SharedFactory.getInstance());
            // readingPeriodStoreProvider is assigned inline and passed straight into
            // ReadingPeriodTrackerFactory. It is not used anywhere else in this component.
            readingPeriodTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.analytics.ReadingPeriodTrackerFactory.create(
                    readingPeriodStoreProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.reading.ReadingPeriodStoreFactory.getInstance())));
            // Besides feeding TrackingFactory on the next statement, this provider reaches each
            // source's DrmConfigFactory through getBandwidthMeterProvider.
            javax.inject.Provider bandwidthMeter = bandwidthMeterProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.network.BandwidthMeterFactory.getInstance());
            // eventEmitterProvider takes eight inputs, all assigned above. It is then passed to
            // AdPlayback, AdsFactory and to many factories in the playlist and source layers, so
            // every playlist and source of one player gets the same emitter instance.
            eventEmitterProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio2.TrackingFactory.create(contextProvider,
                    dependencyFactory2Provider, scopeProvider, trackSelectorProvider, sharedFactoryProvider,
                    readingPeriodTrackerProvider, bandwidthMeter, contextConfigProvider));
            // The schedule instance only feeds ScheduleProviderFactory. That factory is in turn
            // passed to AdsFactory and SampleStreamFactoryProvider.
            javax.inject.Provider schedule = scheduleProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.schedule.ScheduleFactory.getInstance());
            scheduleProviderFactoryProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.schedule.ScheduleProviderFactory.create(
                    mainHandlerProvider, contextConfigProvider, schedule));
            // Must follow eventEmitterProvider, which is its last argument.
            adPlaybackProvider = dagger.internal.DoubleCheck.provider(AdPlayback.create(scopeProvider, dependencyFactory2Provider, mainHandlerProvider,
                    eventEmitterProvider));
            // This provider feeds AdsFactory below and, through getListenerProvider,
            // AnalyticsFactory in each playlist.
            listenerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.analytics.AnalyticsListenerFactory.getInstance());
            // Built from context and main handler. It is used for the VR tracker below and by each
            // playlist's VrStateFactory.
            defaultVrControllerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.orientation.DefaultVrControllerFactory.create(
                    contextProvider, mainHandlerProvider));
            // vrRendererProvider is assigned inline and wrapped by VrRendererHolderFactory. The
            // holder, through the local alias, then feeds VrTrackerFactory next.
            javax.inject.Provider vrRendererHolder = vrRendererHolderProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.spherical.VrRendererHolderFactory.create(
                    vrRendererProvider = dagger.internal.DoubleCheck.provider(VrRendererProvider.getInstance())));
            vrTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.spherical.VrTrackerFactory.create(mainHandlerProvider,
                    defaultVrControllerProvider, vrRendererHolder));
            // The controller factory and the loader binding below each depend only on the main
            // handler, and both go into AdsFactory.
            controllerFactoryProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.media.MediaControllerFactory.create(
                    mainHandlerProvider));
            loaderBindingProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.lowlatency.LoaderBindingProvider.create(
                    mainHandlerProvider));
            // The only provider here that reads cacheModule; the module instance is created fresh
            // in createPlayer.
            mediaCacheProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.MediaCacheProvider.create(cacheModule));
            // listenerProvider2 is assigned inline before CastContextProvider receives it. Both
            // are later reached by the playlist's cast providers and the source's
            // BufferControllerFactory, through getListenerProvider2 and getCastContextProvider2.
            javax.inject.Provider castContext = castContextProvider2 = dagger.internal.DoubleCheck.provider(CastContextProvider.create(
                    listenerProvider2 = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.util.ListenerSingletonProvider.getInstance()),
                    contextProvider));
            // The local castContext alias is the same provider as castContextProvider2, so the
            // cast manager and the playlist cast providers share one cast context instance.
            castManagerProvider = dagger.internal.DoubleCheck.provider(CastManagerFactory.create(scopeProvider, dependencyFactory2Provider,
                    mainHandlerProvider, castContext));
            // Uses both the plain handler and the main handler from the chain built at the top.
            handlerFactoryProvider = dagger.internal.DoubleCheck.provider(HandlerFactory.create(handlerProvider, mainHandlerProvider));
            // Worker handler derived from handlerProvider. It feeds QualityFactory and is exposed
            // to playlists for CastPlayerFactory and ControllerFactory.
            javax.inject.Provider workerHandler = workerHandlerProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.events.WorkerHandlerProvider.create(handlerProvider));
            javax.inject.Provider quality = qualityProvider = dagger.internal.DoubleCheck.provider(QualityFactory.create(dependencyFactory2Provider, mainHandlerProvider,
                    workerHandler));
            // Declared separately so that castFactoryProvider and the local can be set in one
            // assignment, and the local can be passed as the last AdsFactory argument.
            javax.inject.Provider castFactory;
            castFactoryProvider = castFactory = dagger.internal.DoubleCheck.provider(CastFactory.create(castContextProvider2, quality));
            // Top of the player graph and the object returned by getPlayer. Every argument must
            // already be assigned, which is why this statement follows all of its nineteen inputs.
            // Because it is a DoubleCheck provider, every getPlayer call on one component returns
            // the same object.
            playerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.player.AdsFactory.create(configProvider, handlerProvider,
                    mainHandlerProvider, dependencyFactory2Provider, contextConfigProvider, cacheProvider,
                    scopedComponentProvider, stateHolderProvider, eventEmitterProvider, scheduleProviderFactoryProvider,
                    adPlaybackProvider, listenerProvider, vrTrackerProvider, controllerFactoryProvider,
                    loaderBindingProvider, mediaCacheProvider, castManagerProvider, handlerFactoryProvider, castFactory));
            // None of the providers from here to the end of initialize are used by the
            // player-level graph itself. They exist for the child layers, which read them through
            // the matching static getters.
            sessionSingletonProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.media2.SessionSingletonProvider.getInstance());
            deviceInfoProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.util.DeviceInfoFactory.create(contextProvider));
            // SharedPreferencesProvider and AssetManagerProvider below both take androidModule.
            // They are read only by EventBusFactory and by ManifestLoaderFactory.
            sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.SharedPreferencesProvider.create(
                    androidModule, contextProvider));
            assetManagerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.AssetManagerProvider.create(androidModule,
                    contextProvider));
            // Must follow scheduleProviderFactoryProvider. Each source's DrmSessionFactory reads
            // it via getSampleStreamFactoryProvider.
            sampleStreamFactoryProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.dash.SampleStreamFactoryProvider.create(
                    scheduleProviderFactoryProvider));
        }

        /**
         * Like the other static getters that follow, this returns a field that is already set,
         * since initialize runs in the constructor.
         */
        public static javax.inject.Provider getScopeProvider(PlayerComponent playerComponent) {
            return playerComponent.scopeProvider;
        }

        public static javax.inject.Provider getContextConfigProvider(PlayerComponent playerComponent) {
            return playerComponent.contextConfigProvider;
        }

        public static javax.inject.Provider getContextProvider(PlayerComponent playerComponent) {
            return playerComponent.contextProvider;
        }

        public static javax.inject.Provider getEventEmitterProvider(PlayerComponent playerComponent) {
            return playerComponent.eventEmitterProvider;
        }

        public static javax.inject.Provider getListenerProvider2(PlayerComponent playerComponent) {
            return playerComponent.listenerProvider2;
        }

        public static javax.inject.Provider getAssetManagerProvider(PlayerComponent playerComponent) {
            return playerComponent.assetManagerProvider;
        }

        public static javax.inject.Provider getDeviceInfoProvider(PlayerComponent playerComponent) {
            return playerComponent.deviceInfoProvider;
        }

        public static javax.inject.Provider getBandwidthMeterProvider(PlayerComponent playerComponent) {
            return playerComponent.bandwidthMeterProvider;
        }

        public static javax.inject.Provider getSampleStreamFactoryProvider(PlayerComponent playerComponent) {
            return playerComponent.sampleStreamFactoryProvider;
        }

        public static javax.inject.Provider getHandlerProvider(PlayerComponent playerComponent) {
            return playerComponent.handlerProvider;
        }

        public static javax.inject.Provider getSharedFactoryProvider(PlayerComponent playerComponent) {
            return playerComponent.sharedFactoryProvider;
        }

        public static javax.inject.Provider getDependencyFactory2Provider(PlayerComponent playerComponent) {
            return playerComponent.dependencyFactory2Provider;
        }

        public static javax.inject.Provider getSessionSingletonProvider(PlayerComponent playerComponent) {
            return playerComponent.sessionSingletonProvider;
        }

        public static javax.inject.Provider getCacheProvider(PlayerComponent playerComponent) {
            return playerComponent.cacheProvider;
        }

        public static javax.inject.Provider getTrackSelectionFactoryProvider(PlayerComponent playerComponent) {
            return playerComponent.trackSelectionFactoryProvider;
        }

        public static javax.inject.Provider getDefaultVrControllerProvider(PlayerComponent playerComponent) {
            return playerComponent.defaultVrControllerProvider;
        }

        public static javax.inject.Provider getVrTrackerProvider(PlayerComponent playerComponent) {
            return playerComponent.vrTrackerProvider;
        }

        public static javax.inject.Provider getVrRendererHolderProvider(PlayerComponent playerComponent) {
            return playerComponent.vrRendererHolderProvider;
        }

        public static javax.inject.Provider getCastContextProvider(PlayerComponent playerComponent) {
            return playerComponent.castContextProvider;
        }

        public static javax.inject.Provider getSharedPreferencesProvider(PlayerComponent playerComponent) {
            return playerComponent.sharedPreferencesProvider;
        }

        public static javax.inject.Provider getScopeProviderHolderProvider(PlayerComponent playerComponent) {
            return playerComponent.scopeProviderHolderProvider;
        }

        public static javax.inject.Provider getCastContextProvider2(PlayerComponent playerComponent) {
            return playerComponent.castContextProvider2;
        }

        public static javax.inject.Provider getWorkerHandlerProvider(PlayerComponent playerComponent) {
            return playerComponent.workerHandlerProvider;
        }

        public static javax.inject.Provider getStateHolderProvider(PlayerComponent playerComponent) {
            return playerComponent.stateHolderProvider;
        }

        public static javax.inject.Provider getHandlerFactoryProvider(PlayerComponent playerComponent) {
            return playerComponent.handlerFactoryProvider;
        }

        public static javax.inject.Provider getListenerProvider(PlayerComponent playerComponent) {
            return playerComponent.listenerProvider;
        }

        public static javax.inject.Provider getMainHandlerProvider(PlayerComponent playerComponent) {
            return playerComponent.mainHandlerProvider;
        }

        /**
         * Calls get() on the DoubleCheck provider and casts the result. The first call builds the
         * AdsFactory object and everything it transitively needs; later calls return that same
         * object.
         */
        @Override
        public Player getPlayer() {
            return (Player) playerProvider.get();
        }
    }

    /**
     * Playlist layer of the graph. It is created by PlaylistComponentBuilder for one
     * PlaylistConfig and one player. Its providers mix its own DoubleCheck instances, one set per
     * playlist, with the shared player providers read through PlayerComponent's static getters.
     */
    public static final class PlaylistComponent implements BufferedPlaylistComponents {
        private javax.inject.Provider playerApiProvider;
        private javax.inject.Provider eventBusProvider;
        private javax.inject.Provider mediaSessionProvider;
        private javax.inject.Provider playbackTimelineProvider;
        private javax.inject.Provider castListenerProvider;
        private javax.inject.Provider castSessionProvider;
        private javax.inject.Provider castConfigProvider;
        private javax.inject.Provider castMediaSessionProvider;
        private javax.inject.Provider castMediaProvider;
        private javax.inject.Provider castPlayerProvider;
        private javax.inject.Provider remotePlayerProvider;
        private javax.inject.Provider playbackLoaderProvider;
        private javax.inject.Provider remoteLiveEdgeProvider;
        private javax.inject.Provider loaderSelectorProvider;
        private javax.inject.Provider wrappedDataProvider;
        private javax.inject.Provider liveEdgeControllerProvider;
        private javax.inject.Provider playbackSessionProvider;
        private javax.inject.Provider liveEdgeSessionProvider;
        private javax.inject.Provider mediaSourceProvider;
        private javax.inject.Provider bufferHealthProvider;
        private javax.inject.Provider bufferLevelProvider;
        private javax.inject.Provider seekControllerProvider;
        private javax.inject.Provider loaderStateProvider;
        private javax.inject.Provider subtitleTrackProvider;
        private javax.inject.Provider qualityControllerProvider;
        private javax.inject.Provider sourceProviderFactoryProvider;
        private javax.inject.Provider remoteLiveStreamProvider;
        private javax.inject.Provider remoteVideoProvider;
        private javax.inject.Provider playlistConfigProvider;
        private javax.inject.Provider castResolverProvider;
        private javax.inject.Provider configurationProvider;
        private javax.inject.Provider castTrackProvider;
        private javax.inject.Provider dependencyFactory1Provider;
        private javax.inject.Provider vrViewportProvider;
        private javax.inject.Provider playbackQueueProvider;
        private javax.inject.Provider remotePlaybackProvider;
        private javax.inject.Provider playbackNetworkProvider;
        private javax.inject.Provider castControllerProvider;
        private javax.inject.Provider trackSelectorProvider;
        private javax.inject.Provider remoteQualityProvider;
        private javax.inject.Provider playerConfigProvider;
        private javax.inject.Provider remoteAudioProvider;
        private javax.inject.Provider bufferStateProvider;
        private javax.inject.Provider playlistApiProvider;
        private javax.inject.Provider liveEdgeConfigProvider;
        private javax.inject.Provider sourceRegistryProvider;
        private javax.inject.Provider liveEdgeTrackerProvider;
        private javax.inject.Provider manifestCacheProvider;
        private javax.inject.Provider liveEdgeStateProvider;
        private javax.inject.Provider thumbnailLoaderProvider;
        private javax.inject.Provider livePlaybackProvider;
        private javax.inject.Provider analyticsProvider;
        private javax.inject.Provider seekHandlerProvider;
        private javax.inject.Provider liveEdgeOffsetProvider;
        private javax.inject.Provider playbackServiceProvider;
        private javax.inject.Provider sessionServiceProvider;
        private javax.inject.Provider qualityStateProvider;
        private javax.inject.Provider liveStreamProvider;
        private javax.inject.Provider videoStreamProvider;
        private javax.inject.Provider playlistHandlerProvider;
        private javax.inject.Provider playlistItemProvider;
        private javax.inject.Provider liveSessionProvider;
        private javax.inject.Provider metadataProvider;
        private javax.inject.Provider vrStateProvider;
        private final PlaylistComponent self = this;
        /**
         * The parent player component, final and set before initialize, because initialize reads
         * the parent's providers through it.
         */
        private final PlayerComponent playerComponent;

        /**
         * Public entry used by PlaylistComponentBuilder; the marker argument is ignored.
         */
        public PlaylistComponent(PlayerComponent playerComponent, PlaylistModule playlistModule,
                PlaylistConfig playlistConfig, Marker marker) {
            this(playerComponent, playlistModule, playlistConfig);
        }

        /**
         * These three getters expose providers that are consumed only by SourceComponent, for
         * manifests, captions, DASH, thumbnails and loader tracking.
         */
        public static javax.inject.Provider getSourceRegistryProvider(PlaylistComponent playlistComponent) {
            return playlistComponent.sourceRegistryProvider;
        }

        public static javax.inject.Provider getThumbnailLoaderProvider(PlaylistComponent playlistComponent) {
            return playlistComponent.thumbnailLoaderProvider;
        }

        public static javax.inject.Provider getAnalyticsProvider(PlaylistComponent playlistComponent) {
            return playlistComponent.analyticsProvider;
        }

        /**
         * playerComponent has to be stored before initialize runs. Every
         * PlayerComponent.getXxx(playerComponent) call inside initialize would otherwise read a
         * null parent and throw a NullPointerException.
         */
        private PlaylistComponent(PlayerComponent playerComponent, PlaylistModule playlistModule,
                PlaylistConfig playlistConfig) {
            this.playerComponent = playerComponent;
            initialize(playlistModule, playlistConfig);
        }

        /**
         * The same ordering rule as in PlayerComponent.initialize applies here. Every local
         * provider is assigned before it is passed to a factory, and playlistApiProvider is built
         * after the twenty-seven providers it takes. The last three providers come after it
         * because they are consumed only by SourceComponent.
         */
        private void initialize(PlaylistModule playlistModule, PlaylistConfig playlistConfig) {
            // Holds the PlaylistConfig given to createPlaylistComponent. It is read by
            // ConfigurationProvider, PlaybackQueueFactory and PlaylistApiFactory.
            playlistConfigProvider = dagger.internal.InstanceFactory.create(playlistConfig);
            // Combines the player-level PlayerConfig with this playlist's config. Two playlists of
            // one player therefore share the first input but get separate ConfigurationProvider
            // results.
            configurationProvider = dagger.internal.DoubleCheck.provider(ConfigurationProvider.create(PlayerComponent.getConfigProvider(playerComponent),
                    playlistConfigProvider));
            // dependencyFactory1Provider joins the player's DependencyFactory2 with this
            // playlist's configuration. It is the most widely used input in this layer, and
            // sources reach it through getDependencyFactory1Provider.
            dependencyFactory1Provider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.state.DependencyFactory1.create(
                    PlayerComponent.getDependencyFactory2Provider(playerComponent), configurationProvider));
            // The queue depends on the shared main handler, the dependency factory above and the
            // playlist config. getPlaybackQueue returns its single instance.
            javax.inject.Provider playbackQueue = playbackQueueProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackQueueFactory.create(
                    PlayerComponent.getMainHandlerProvider(playerComponent), dependencyFactory1Provider,
                    playlistConfigProvider));
            // Built from the dependency factory and the queue. Almost every later provider in this
            // layer takes it, and sources reach it through getPlaybackNetworkProvider, so all
            // sources of a playlist share one instance.
            playbackNetworkProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackStateFactory.create(
                    dependencyFactory1Provider, playbackQueue));
            // This field has the same name as the player-level trackSelectorProvider but is a
            // separate provider, built from TrackSelectorProvider. The next statement passes both
            // the player's selector and this one, in that order.
            trackSelectorProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.trackselection.TrackSelectorProvider.create(
                    PlayerComponent.getDependencyFactory2Provider(playerComponent), playbackNetworkProvider));
            // Takes seven inputs, mixing player-level providers (main handler, context, config,
            // track selector, event emitter) with playlist-level ones (network provider and the
            // local track selector).
            playerConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.PlayerConfigFactory.create(
                    PlayerComponent.getMainHandlerProvider(playerComponent), PlayerComponent.getContextProvider(playerComponent),
                    PlayerComponent.getConfigProvider(playerComponent), playbackNetworkProvider,
                    PlayerComponent.getTrackSelectorProvider(playerComponent), trackSelectorProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            bufferStateProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.buffer.BufferStateFactory.create(playbackNetworkProvider));
            // liveEdgeConfigProvider has to exist before LiveEdgeTrackerFactory on the next
            // statement and before PlaybackSourceProviderFactory near the end.
            liveEdgeConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.livedge.LiveEdgeConfigFactory.create(
                    dependencyFactory1Provider, PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getSessionSingletonProvider(playerComponent),
                    PlayerComponent.getScopeProvider(playerComponent), PlayerComponent.getConfigProvider(playerComponent)));
            // liveEdgeTrackerProvider feeds the seek handler, session service, metadata and player
            // API providers below, so it must be built before all of them.
            liveEdgeTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.livedge.LiveEdgeTrackerFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider,
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent), bufferStateProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getSessionSingletonProvider(playerComponent), liveEdgeConfigProvider));
            liveEdgeStateProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.livedge.LiveEdgeStateFactory.create(
                    dependencyFactory1Provider, playbackNetworkProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            livePlaybackProvider = dagger.internal.DoubleCheck.provider(PlaybackProvider.create(PlayerComponent.getScopeProvider(playerComponent),
                    dependencyFactory1Provider, PlayerComponent.getConfigProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent)));
            // Built from the dependency factory, the network provider and the live edge tracker.
            // It is then passed into PlaybackServiceFactory and PlaybackSourceProviderFactory.
            seekHandlerProvider = dagger.internal.DoubleCheck.provider(SeekHandler.create(dependencyFactory1Provider, playbackNetworkProvider,
                    liveEdgeTrackerProvider));
            liveEdgeOffsetProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.livedge.LiveEdgeOffsetFactory.create(
                    dependencyFactory1Provider));
            // playbackServiceProvider is assigned inline, inside the argument list, and is
            // immediately wrapped by SessionServiceProvider together with the live edge tracker.
            // Only sessionServiceProvider is passed on to later factories.
            sessionServiceProvider = dagger.internal.DoubleCheck.provider(SessionServiceProvider.create(playbackServiceProvider = dagger.internal.DoubleCheck.provider(
                    PlaybackServiceFactory.create(PlayerComponent.getScopeProvider(playerComponent),
                    dependencyFactory1Provider, PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getCacheProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent), playbackNetworkProvider,
                    seekHandlerProvider, liveEdgeOffsetProvider)),
                    liveEdgeTrackerProvider));
            qualityStateProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.QualityStateFactory.create(
                    dependencyFactory1Provider, PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            // The live stream provider below and the video stream provider take the same
            // player-level inputs (track selector, track selection factory and handler), except
            // that only the live stream one also takes the device info provider.
            liveStreamProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.live.LiveStreamFactory.create(
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getDeviceInfoProvider(playerComponent), playbackNetworkProvider,
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getTrackSelectionFactoryProvider(playerComponent),
                    PlayerComponent.getHandlerProvider(playerComponent)));
            videoStreamProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.video.VideoStreamFactory.create(
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider,
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getTrackSelectionFactoryProvider(playerComponent),
                    PlayerComponent.getHandlerProvider(playerComponent)));
            // playlistHandlerProvider and playlistItemProvider below both read the PlaylistModule
            // that the builder creates fresh for each playlist.
            playlistHandlerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.PlaylistHandlerProvider.create(
                    playlistModule));
            // Not wrapped in DoubleCheck, so this component does not cache its result: each get()
            // goes back to PlaylistItemProvider.
            playlistItemProvider = com.bitmovin.player.core.provider.PlaylistItemProvider.create(playlistModule);
            liveSessionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.live.LiveSessionFactory.create(
                    PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getSessionSingletonProvider(playerComponent)));
            metadataProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.metadata.MetadataFactory.create(liveEdgeTrackerProvider));
            vrStateProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.spherical.VrStateFactory.create(
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider,
                    PlayerComponent.getDefaultVrControllerProvider(playerComponent),
                    PlayerComponent.getVrTrackerProvider(playerComponent),
                    PlayerComponent.getVrRendererHolderProvider(playerComponent)));
            // Gathers eighteen live, quality, stream, metadata and VR providers into one API
            // object. This object is not what getPlayerApi returns; it is an input to
            // ControllerFactory and PlaylistApiFactory.
            playerApiProvider = dagger.internal.DoubleCheck.provider(PlayerApiFactory.create(dependencyFactory1Provider,
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent), liveEdgeTrackerProvider,
                    liveEdgeStateProvider, livePlaybackProvider, sessionServiceProvider, qualityStateProvider,
                    liveStreamProvider, videoStreamProvider, playlistHandlerProvider, playlistItemProvider,
                    liveSessionProvider, metadataProvider, vrStateProvider,
                    PlayerComponent.getVrTrackerProvider(playerComponent),
                    PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            // Mostly player-level inputs. It is the only provider in this layer that takes the
            // licence-key holder (via getCastContextProvider) and the shared preferences.
            eventBusProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.event.EventBusFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider,
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getCastContextProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getSharedPreferencesProvider(playerComponent),
                    PlayerComponent.getScopeProviderHolderProvider(playerComponent),
                    PlayerComponent.getSessionSingletonProvider(playerComponent)));
            mediaSessionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.MediaSessionFactory.create(
                    dependencyFactory1Provider, PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider));
            playbackTimelineProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackTimelineFactory.create(
                    dependencyFactory1Provider, PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            castListenerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.CastListenerFactory.create(
                    PlayerComponent.getListenerProvider2(playerComponent), PlayerComponent.getScopeProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent)));
            // The cast chain starts here. Session and config come first, then the media session,
            // media and cast player, then the remote player. Each step takes the providers from
            // the steps before it.
            castSessionProvider = dagger.internal.DoubleCheck.provider(CastSessionFactory.create(PlayerComponent.getCastContextProvider2(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider));
            castConfigProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.create(PlayerComponent.getConfigProvider(playerComponent),
                    PlayerComponent.getListenerProvider2(playerComponent), playbackNetworkProvider,
                    PlayerComponent.getCastContextProvider2(playerComponent), castListenerProvider, castSessionProvider));
            // castMediaSessionProvider is also exposed to SourceComponent through
            // getCastMediaSessionProvider, where SourceApiFactory uses it.
            javax.inject.Provider castMediaSession = castMediaSessionProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.cast.CastMediaSessionFactory.create(
                    PlayerComponent.getMainHandlerProvider(playerComponent), mediaSessionProvider));
            castMediaProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.CastMediaFactory.create(castSessionProvider,
                    castMediaSession));
            castPlayerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.CastPlayerFactory.create(
                    PlayerComponent.getCastContextProvider2(playerComponent), castMediaProvider,
                    PlayerComponent.getWorkerHandlerProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getHandlerProvider(playerComponent)));
            // remotePlayerProvider feeds the loader, live edge, wrapped data and the remote
            // stream, video, track, quality and audio providers, so it must come before all of
            // them.
            remotePlayerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.RemotePlayerFactory.create(
                    PlayerComponent.getCastContextProvider2(playerComponent), PlayerComponent.getHandlerProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider, castPlayerProvider,
                    castSessionProvider));
            // Built from cast config, cast context and the remote player among others. Together
            // with remoteLiveEdge it forms the input pair for the loader selector.
            playbackLoaderProvider = dagger.internal.DoubleCheck.provider(PlaybackLoaderFactory.create(dependencyFactory1Provider,
                    playbackNetworkProvider, castConfigProvider, PlayerComponent.getCastContextProvider2(playerComponent),
                    remotePlayerProvider, PlayerComponent.getHandlerProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent)));
            javax.inject.Provider remoteLiveEdge = remoteLiveEdgeProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.livedge.RemoteLiveEdgeFactory.create(remotePlayerProvider,
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent)));
            // loaderSelectorProvider combines the playback loader and the remote live edge. It is
            // then passed to PlaybackSession, MediaSourceFactory and RemotePlaybackFactory.
            loaderSelectorProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.LoaderSelectorProvider.create(
                    playbackLoaderProvider, remoteLiveEdge));
            wrappedDataProvider = dagger.internal.DoubleCheck.provider(WrappedDataProvider.create(remotePlayerProvider));
            // The live edge controller depends on the live edge state and on the wrapped data from
            // the remote player. PlaybackSession and SessionProvider then both take it.
            liveEdgeControllerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.livedge.LiveEdgeControllerFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider, liveEdgeStateProvider,
                    wrappedDataProvider));
            playbackSessionProvider = dagger.internal.DoubleCheck.provider(PlaybackSession.create(PlayerComponent.getScopeProvider(playerComponent),
                    dependencyFactory1Provider, PlayerComponent.getMainHandlerProvider(playerComponent),
                    sessionServiceProvider, loaderSelectorProvider, liveEdgeControllerProvider));
            liveEdgeSessionProvider = dagger.internal.DoubleCheck.provider(SessionProvider.create(PlayerComponent.getScopeProvider(playerComponent),
                    dependencyFactory1Provider, PlayerComponent.getMainHandlerProvider(playerComponent),
                    playbackNetworkProvider, PlayerComponent.getEventEmitterProvider(playerComponent),
                    liveEdgeControllerProvider));
            // Needs the queue, network, player config, cast config, session service and loader
            // selector, all built above.
            mediaSourceProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.media.MediaSourceFactory.create(
                    dependencyFactory1Provider, playbackQueueProvider, playbackNetworkProvider,
                    PlayerComponent.getMainHandlerProvider(playerComponent), playerConfigProvider, castConfigProvider,
                    sessionServiceProvider, loaderSelectorProvider));
            bufferHealthProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.buffer.BufferHealthFactory.create(
                    playbackNetworkProvider, PlayerComponent.getStateHolderProvider(playerComponent)));
            bufferLevelProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.buffer.BufferLevelFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider,
                    PlayerComponent.getSharedFactoryProvider(playerComponent)));
            seekControllerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.seek.SeekControllerFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider,
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            loaderStateProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.loader.LoaderStateFactory.create(
                    dependencyFactory1Provider, playbackNetworkProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            subtitleTrackProvider = dagger.internal.DoubleCheck.provider(SubtitleTrackFactory.create(PlayerComponent.getScopeProvider(playerComponent),
                    dependencyFactory1Provider, playbackNetworkProvider,
                    PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            qualityControllerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.QualityControllerFactory.create(
                    dependencyFactory1Provider, PlayerComponent.getScopeProvider(playerComponent), qualityStateProvider));
            sourceProviderFactoryProvider = dagger.internal.DoubleCheck.provider(PlaybackSourceProviderFactory.create(dependencyFactory1Provider,
                    playbackNetworkProvider, PlayerComponent.getScopeProvider(playerComponent), seekHandlerProvider,
                    liveEdgeOffsetProvider, liveEdgeConfigProvider));
            remoteLiveStreamProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.live.RemoteLiveStreamFactory.create(
                    remotePlayerProvider, PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider));
            remoteVideoProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.video.RemoteVideoFactory.create(remotePlayerProvider,
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider));
            castResolverProvider = dagger.internal.DoubleCheck.provider(ResolverFactory.create(dependencyFactory1Provider, remotePlayerProvider));
            castTrackProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.CastTrackFactory.create(dependencyFactory1Provider,
                    remotePlayerProvider));
            vrViewportProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.spherical.VrViewportFactory.getInstance());
            // Takes seventeen inputs. Most are remote or cast providers built just above, and the
            // VR viewport is built on the line before. It must exist before ControllerFactory and
            // PlaylistApiFactory, which both take it.
            remotePlaybackProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.RemotePlaybackFactory.create(
                    dependencyFactory1Provider, PlayerComponent.getCastContextProvider2(playerComponent),
                    remotePlayerProvider, PlayerComponent.getMainHandlerProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent), remoteLiveEdgeProvider, wrappedDataProvider,
                    loaderSelectorProvider, remoteLiveStreamProvider, remoteVideoProvider, castResolverProvider,
                    castTrackProvider, metadataProvider, vrViewportProvider, castMediaSessionProvider, castSessionProvider,
                    castPlayerProvider));
            // The cast controller depends on both the local-side providers (media source, player
            // API) and the remote playback provider. It therefore sits after both groups.
            castControllerProvider = dagger.internal.DoubleCheck.provider(ControllerFactory.create(dependencyFactory1Provider,
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackNetworkProvider, mediaSourceProvider,
                    sessionServiceProvider, playerApiProvider, castConfigProvider, remotePlaybackProvider,
                    PlayerComponent.getWorkerHandlerProvider(playerComponent)));
            remoteQualityProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.RemoteQualityFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider, remotePlayerProvider));
            remoteAudioProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio.RemoteAudioFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), dependencyFactory1Provider, remotePlayerProvider));
            // Top of the playlist graph and the object getPlayerApi returns. It takes twenty-seven
            // providers, including the player-level handler factory, so every one of them must
            // already be assigned at this point.
            playlistApiProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.PlaylistApiFactory.create(
                    playlistConfigProvider, dependencyFactory1Provider,
                    PlayerComponent.getMainHandlerProvider(playerComponent), playbackQueueProvider, playbackNetworkProvider,
                    playerConfigProvider, playerApiProvider, eventBusProvider, mediaSessionProvider,
                    playbackTimelineProvider, playbackSessionProvider, liveEdgeSessionProvider, mediaSourceProvider,
                    bufferHealthProvider, bufferLevelProvider, seekControllerProvider, loaderStateProvider,
                    subtitleTrackProvider, qualityControllerProvider, liveEdgeControllerProvider,
                    sourceProviderFactoryProvider, PlayerComponent.getHandlerFactoryProvider(playerComponent),
                    castConfigProvider, remotePlaybackProvider, castControllerProvider, remoteQualityProvider,
                    remoteAudioProvider));
            // The source registry, thumbnail loader and analytics providers below have no
            // consumers in this layer. They are built for SourceComponent, which reads them
            // through the static getters, so every source of a playlist shares them.
            sourceRegistryProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.util.SourceRegistryFactory.getInstance());
            // manifestCacheProvider is assigned inline and passed only into
            // ThumbnailLoaderFactory.
            thumbnailLoaderProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory.create(
                    manifestCacheProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.manifest.ManifestCacheFactory.getInstance())));
            analyticsProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.analytics.AnalyticsFactory.create(
                    PlayerComponent.getListenerProvider(playerComponent), PlayerComponent.getContextProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getMainHandlerProvider(playerComponent)));
        }

        /**
         * Calls get() on the DoubleCheck provider and casts the result. Repeated calls on one
         * playlist return the same queue.
         */
        @Override
        public com.bitmovin.player.core.playback.PlaybackQueue getPlaybackQueue() {
            return (com.bitmovin.player.core.playback.PlaybackQueue) playbackQueueProvider.get();
        }

        /**
         * Returns the object from playlistApiProvider, not from playerApiProvider, cast to
         * PlayerApi. The first call builds the whole playlist graph behind it.
         */
        @Override
        public PlayerApi getPlayerApi() {
            return (PlayerApi) playlistApiProvider.get();
        }

        /**
         * Each call returns a new builder bound to this playlist and its player. Every source it
         * creates reads the shared providers of both parents.
         */
        @Override
        public SourceComponents.Factory getSourceComponentFactory() {
            return new SourceComponentBuilder(playerComponent, self, null);
        }

        /**
         * These getters expose providers that SourceComponent.initialize reads: the cast media
         * session for SourceApiFactory, and the dependency factory and network provider for many
         * source-level factories.
         */
        public static javax.inject.Provider getCastMediaSessionProvider(PlaylistComponent playlistComponent) {
            return playlistComponent.castMediaSessionProvider;
        }

        public static javax.inject.Provider getDependencyFactory1Provider(PlaylistComponent playlistComponent) {
            return playlistComponent.dependencyFactory1Provider;
        }

        public static javax.inject.Provider getPlaybackNetworkProvider(PlaylistComponent playlistComponent) {
            return playlistComponent.playbackNetworkProvider;
        }
    }

    /**
     * Source layer of the graph, created once per source id and Media. Its providers are
     * DoubleCheck instances that belong to this source alone, while inputs read from
     * PlayerComponent and PlaylistComponent are shared with sibling sources. For example, two
     * sources created in one playlist get separate trackProvider and sourceApiProvider objects,
     * but the same playbackNetworkProvider instance.
     */
    public static final class SourceComponent implements SourceComponents {
        private javax.inject.Provider webvttDecoderProvider;
        private javax.inject.Provider captionDecoderProvider;
        private javax.inject.Provider captionLoaderProvider;
        private javax.inject.Provider webvttLoaderProvider;
        private javax.inject.Provider baseUrlExclusionListProvider;
        private javax.inject.Provider streamExclusionProvider;
        private javax.inject.Provider manifestProvider;
        private javax.inject.Provider tertiaryStoreProvider;
        private javax.inject.Provider primaryStoreProvider;
        private javax.inject.Provider secondaryStoreProvider;
        private javax.inject.Provider storeCollectionProvider;
        private javax.inject.Provider drmConfigProvider;
        private javax.inject.Provider drmSessionProvider;
        private javax.inject.Provider drmCallbackProvider;
        private javax.inject.Provider subtitleTrackListProvider;
        private javax.inject.Provider drmProvider;
        private javax.inject.Provider liveConfigProvider;
        private javax.inject.Provider seekableRangeProvider;
        private javax.inject.Provider seekTargetProvider;
        private javax.inject.Provider dashRegistryProvider;
        private javax.inject.Provider dashParserProvider;
        private javax.inject.Provider dashManifestProvider;
        private javax.inject.Provider dashSourceProvider;
        private javax.inject.Provider sourceTrackerProvider;
        private javax.inject.Provider sourceAnalyticsProvider;
        private javax.inject.Provider loaderTrackerProvider;
        private javax.inject.Provider sourceProviderFactoryProvider;
        private javax.inject.Provider bufferSourceProvider;
        private javax.inject.Provider subtitleControllerProvider;
        private javax.inject.Provider sourceIdProvider;
        private javax.inject.Provider subtitleRendererProvider;
        private javax.inject.Provider sourceNameProvider;
        private javax.inject.Provider liveTrackSelectionProvider;
        private javax.inject.Provider sourceDependencyProvider;
        private javax.inject.Provider qualityConfigProvider;
        private javax.inject.Provider mediaProvider;
        private javax.inject.Provider qualityTrackSelectionProvider;
        private javax.inject.Provider trackProvider;
        private javax.inject.Provider qualityTrackerProvider;
        private javax.inject.Provider sourceLiveEdgeProvider;
        private javax.inject.Provider audioConfigProvider;
        private javax.inject.Provider sourcePlaybackProvider;
        private javax.inject.Provider audioTrackerProvider;
        private javax.inject.Provider subtitleParserProvider;
        private javax.inject.Provider audioTrackSelectionProvider;
        private javax.inject.Provider sourceCacheProvider;
        private javax.inject.Provider videoTrackerProvider;
        private javax.inject.Provider sourceLiveStreamProvider;
        private javax.inject.Provider sourceApiProvider;
        private javax.inject.Provider subtitleStoreProvider;
        private javax.inject.Provider sourceQualityProvider;
        private javax.inject.Provider sourceVideoProvider;
        private javax.inject.Provider audioStoreProvider;
        private javax.inject.Provider sourceAudioProvider;
        private javax.inject.Provider sourceSubtitleProvider;
        private javax.inject.Provider loaderProvider;
        private javax.inject.Provider sourceBufferProvider;
        private javax.inject.Provider bufferControllerProvider;
        private javax.inject.Provider subtitleAudioProvider;
        private javax.inject.Provider sourceLoaderProvider;
        private javax.inject.Provider manifestParserProvider;
        private javax.inject.Provider manifestLoaderProvider;
        private final SourceComponent self = this;
        /**
         * Both parents are final and stored before initialize, which reads their providers through
         * the static getters.
         */
        private final PlayerComponent playerComponent;
        private final PlaylistComponent playlistComponent;

        /**
         * Public entry used by SourceComponentBuilder; the marker argument is ignored.
         */
        public SourceComponent(PlayerComponent playerComponent, PlaylistComponent playlistComponent, String sourceId,
                Media media, Marker marker) {
            this(playerComponent, playlistComponent, sourceId, media);
        }

        /**
         * The ordering rule from the other layers holds here as well. A provider is passed by its
         * current field value, so each one is built after its inputs, and sourceApiProvider, which
         * takes thirty providers, comes last.
         */
        private void initialize(String sourceId, Media media) {
            // sourceIdProvider is assigned inline around the given id string and then wrapped by
            // DependencyFactory5. Many later factories take sourceIdProvider directly.
            sourceNameProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.state.DependencyFactory5.create(
                    sourceIdProvider = dagger.internal.InstanceFactory.create(sourceId)));
            // Joins the playlist's DependencyFactory1 with the provider built on the previous
            // line. Nearly every later source-level factory takes sourceDependencyProvider.
            sourceDependencyProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.dependency.SourceDependencyFactory.create(
                    PlaylistComponent.getDependencyFactory1Provider(playlistComponent), sourceNameProvider));
            // mediaProvider is assigned inline around the given Media. TrackProvider combines it
            // with the shared main handler, and the result feeds most of the later factories.
            trackProvider = dagger.internal.DoubleCheck.provider(TrackProvider.create(mediaProvider = dagger.internal.InstanceFactory.create(media),
                    PlayerComponent.getMainHandlerProvider(playerComponent)));
            sourceLiveEdgeProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.livedge.SourceLiveEdgeFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider));
            sourcePlaybackProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.SourcePlaybackFactory.create(
                    sourceIdProvider, trackProvider, sourceDependencyProvider,
                    PlaylistComponent.getPlaybackNetworkProvider(playlistComponent)));
            subtitleParserProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleParserFactory.create(
                    PlayerComponent.getContextConfigProvider(playerComponent)));
            sourceCacheProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cache.SourceCacheFactory.create(
                    PlayerComponent.getContextProvider(playerComponent), trackProvider));
            sourceLiveStreamProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.live.SourceLiveStreamFactory.create(
                    sourceIdProvider, PlaylistComponent.getPlaybackNetworkProvider(playlistComponent),
                    subtitleParserProvider, sourceCacheProvider));
            // subtitleStoreProvider and audioStoreProvider below come from getInstance with no
            // inputs. Being DoubleCheck providers in this layer, each source gets its own single
            // store instance.
            subtitleStoreProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleStoreFactory.getInstance());
            sourceQualityProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.SourceQualityFactory.create(
                    PlayerComponent.getConfigProvider(playerComponent), sourceIdProvider,
                    PlaylistComponent.getPlaybackNetworkProvider(playlistComponent), subtitleStoreProvider));
            sourceVideoProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.video.SourceVideoFactory.create(sourceIdProvider,
                    PlaylistComponent.getPlaybackNetworkProvider(playlistComponent), subtitleParserProvider,
                    sourceCacheProvider));
            audioStoreProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio.AudioStoreFactory.getInstance());
            // sourceAudio is the same provider as sourceAudioProvider. It depends on the source
            // video provider built just above and is passed into SourceSubtitleFactory next.
            javax.inject.Provider sourceAudio = sourceAudioProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio.SourceAudioFactory.create(
                    sourceIdProvider, PlaylistComponent.getPlaybackNetworkProvider(playlistComponent), sourceVideoProvider,
                    sourceCacheProvider, audioStoreProvider));
            // The source subtitle provider gathers the live stream, quality and audio providers
            // plus the shared track selector and emitter. It is used again by SourceLoaderFactory
            // and SubtitleRendererFactory below.
            this.sourceSubtitleProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SourceSubtitleFactory.create(
                    sourceIdProvider, sourceDependencyProvider, sourceLiveStreamProvider, sourceQualityProvider,
                    sourceAudio, PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            // The local loader alias feeds SourceBufferFactory. The same provider, through
            // loaderProvider, later reaches DrmSessionFactory and SourceApiFactory.
            javax.inject.Provider loader = loaderProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.loader.LoaderFactory.create(
                    PlayerComponent.getContextConfigProvider(playerComponent)));
            sourceBufferProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.buffer.SourceBufferFactory.create(sourceIdProvider,
                    sourceDependencyProvider, loader));
            // Takes both the source buffer built above and the player's listenerProvider2, and it
            // must exist before SourceLoaderFactory.
            bufferControllerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.buffer.BufferControllerFactory.create(
                    sourceIdProvider, sourceDependencyProvider, PlayerComponent.getScopeProvider(playerComponent),
                    sourceBufferProvider, PlayerComponent.getEventEmitterProvider(playerComponent), trackProvider,
                    PlayerComponent.getListenerProvider2(playerComponent)));
            subtitleAudioProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleAudioFactory.create(
                    sourceIdProvider, sourceDependencyProvider, audioStoreProvider));
            // sourceLoaderProvider combines playback, subtitle, buffer controller and subtitle
            // audio providers. DrmFactory and SourceApiFactory both need it, so it comes before
            // them.
            sourceLoaderProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.cast.SourceLoaderFactory.create(sourceIdProvider,
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent), sourcePlaybackProvider,
                    this.sourceSubtitleProvider, bufferControllerProvider, subtitleAudioProvider));
            manifestParserProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.manifest.ManifestParserFactory.getInstance());
            // Built from the player's asset manager and scope. The caption and WebVTT loaders
            // below both take it.
            manifestLoaderProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.manifest.ManifestLoaderFactory.create(
                    PlayerComponent.getAssetManagerProvider(playerComponent),
                    PlayerComponent.getScopeProvider(playerComponent)));
            // webvttDecoderProvider is assigned inline and wrapped by CaptionDecoderFactory. The
            // local captionDecoder alias then feeds CaptionLoaderFactory.
            javax.inject.Provider captionDecoder = captionDecoderProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.caption.CaptionDecoderFactory.create(
                    webvttDecoderProvider = dagger.internal.DoubleCheck.provider(WebvttDecoderProvider.getInstance())));
            captionLoaderProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.caption.CaptionLoaderFactory.create(
                    manifestLoaderProvider, captionDecoder, sourceCacheProvider));
            webvttLoaderProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.webvtt.WebvttLoaderFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), manifestLoaderProvider, sourceCacheProvider,
                    PlaylistComponent.getSourceRegistryProvider(playlistComponent)));
            // baseUrlExclusionListProvider is assigned inline here. That matters because
            // DrmSessionFactory reads the field further down; moving that statement above this one
            // would pass it a null provider.
            streamExclusionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.stream.StreamExclusionFactory.create(
                    baseUrlExclusionListProvider = dagger.internal.DoubleCheck.provider(BaseUrlExclusionListProvider.getInstance())));
            // Takes fifteen inputs, including the playlist's thumbnail loader and source registry.
            // So every source in a playlist shares those two, while the manifest itself is per
            // source.
            manifestProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.tracks.ManifestFactory.create(sourceIdProvider,
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider,
                    PlaylistComponent.getPlaybackNetworkProvider(playlistComponent),
                    PlayerComponent.getConfigProvider(playerComponent),
                    PlayerComponent.getEventEmitterProvider(playerComponent),
                    PlayerComponent.getDeviceInfoProvider(playerComponent), sourceCacheProvider, manifestParserProvider,
                    captionLoaderProvider, webvttLoaderProvider,
                    PlaylistComponent.getThumbnailLoaderProvider(playlistComponent),
                    PlaylistComponent.getSourceRegistryProvider(playlistComponent), streamExclusionProvider));
            // The three stores are created independently. SeekableRangeFactory takes the secondary
            // store, SeekTargetFactory the tertiary and DashSourceFactory the primary, and
            // StoreCollectionProvider below groups all three.
            tertiaryStoreProvider = dagger.internal.DoubleCheck.provider(TertiaryStoreProvider.getInstance());
            primaryStoreProvider = dagger.internal.DoubleCheck.provider(PrimaryStoreProvider.getInstance());
            javax.inject.Provider secondaryStore = secondaryStoreProvider = dagger.internal.DoubleCheck.provider(
                    com.bitmovin.player.core.provider.SecondaryStoreProvider.getInstance());
            storeCollectionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.provider.StoreCollectionProvider.create(
                    tertiaryStoreProvider, primaryStoreProvider, secondaryStore));
            // DrmConfigFactory combines the context, the context config and the shared bandwidth
            // meter, so the bandwidth meter is the same instance for every source of one player.
            drmConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.drm.DrmConfigFactory.create(
                    PlayerComponent.getContextProvider(playerComponent),
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getBandwidthMeterProvider(playerComponent)));
            // Needs loaderProvider and baseUrlExclusionListProvider from earlier statements, plus
            // the player's sample stream factory.
            drmSessionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.mediasource.DrmSessionFactory.create(
                    PlayerComponent.getContextConfigProvider(playerComponent),
                    PlayerComponent.getSampleStreamFactoryProvider(playerComponent), loaderProvider,
                    baseUrlExclusionListProvider, trackProvider));
            drmCallbackProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.drm.DrmCallbackFactory.create(sourceCacheProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            subtitleTrackListProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleTrackListFactory.create(
                    sourceIdProvider, sourceDependencyProvider, trackProvider));
            // DrmFactory takes nine inputs: the config, handler, network, source loader, DRM
            // config, session, callback and subtitle track list, all already assigned.
            drmProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.drm.DrmFactory.create(sourceIdProvider,
                    PlayerComponent.getConfigProvider(playerComponent), PlayerComponent.getHandlerProvider(playerComponent),
                    PlaylistComponent.getPlaybackNetworkProvider(playlistComponent), sourceLoaderProvider,
                    drmConfigProvider, drmSessionProvider, drmCallbackProvider, subtitleTrackListProvider));
            liveConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.live.LiveConfigFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider));
            seekableRangeProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.seek.SeekableRangeFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), sourceIdProvider, sourceDependencyProvider,
                    trackProvider, PlayerComponent.getEventEmitterProvider(playerComponent), secondaryStoreProvider));
            seekTargetProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.seek.SeekTargetFactory.create(sourceIdProvider,
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent), tertiaryStoreProvider));
            // The registry provider wraps the playlist's source registry. The parser, through the
            // local dashParser alias, joins it in DashManifestFactory before DashSourceFactory
            // consumes the result.
            dashRegistryProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.dash.DashRegistryFactory.create(
                    PlaylistComponent.getSourceRegistryProvider(playlistComponent)));
            javax.inject.Provider dashParser = dashParserProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.dash.DashParserFactory.getInstance());
            dashManifestProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.dash.DashManifestFactory.create(dashRegistryProvider,
                    dashParser));
            dashSourceProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.dash.DashSourceFactory.create(sourceIdProvider,
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent), primaryStoreProvider, dashManifestProvider,
                    sourceCacheProvider));
            sourceTrackerProvider = dagger.internal.DoubleCheck.provider(TrackerProvider.create(sourceIdProvider, sourceDependencyProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            sourceAnalyticsProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.analytics.SourceAnalyticsFactory.create(
                    sourceIdProvider, PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider,
                    trackProvider, PlayerComponent.getEventEmitterProvider(playerComponent)));
            // One of the few factories that reads three playlist-level providers (dependency
            // factory, network and analytics) together with the player config.
            loaderTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.loader.LoaderTrackerFactory.create(sourceIdProvider,
                    PlayerComponent.getConfigProvider(playerComponent),
                    PlaylistComponent.getDependencyFactory1Provider(playlistComponent),
                    PlaylistComponent.getPlaybackNetworkProvider(playlistComponent),
                    PlaylistComponent.getAnalyticsProvider(playlistComponent), trackProvider));
            // The local alias is the same provider as sourceProviderFactoryProvider. Through it,
            // BufferSourceFactory gets the source provider built from the player's shared factory.
            javax.inject.Provider sourceProviderFactory = sourceProviderFactoryProvider = dagger.internal.DoubleCheck.provider(SourceProviderFactory.create(
                    sourceIdProvider, sourceDependencyProvider, PlayerComponent.getSharedFactoryProvider(playerComponent)));
            bufferSourceProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.buffer.BufferSourceFactory.create(
                    sourceDependencyProvider, sourceProviderFactory));
            subtitleControllerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleControllerFactory.create(
                    sourceIdProvider, sourceDependencyProvider));
            subtitleRendererProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleRendererFactory.create(
                    sourceIdProvider, sourceDependencyProvider, this.sourceSubtitleProvider,
                    PlayerComponent.getEventEmitterProvider(playerComponent)));
            liveTrackSelectionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.live.LiveTrackSelectionFactory.create(
                    sourceDependencyProvider, trackProvider, PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getScopeProvider(playerComponent)));
            qualityConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.QualityConfigFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider));
            qualityTrackSelectionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.QualityTrackSelectionFactory.create(
                    sourceDependencyProvider, trackProvider, PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getScopeProvider(playerComponent)));
            qualityTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.quality.QualityTrackerFactory.create(
                    sourceIdProvider, sourceDependencyProvider, PlayerComponent.getScopeProvider(playerComponent)));
            audioConfigProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio.AudioConfigFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider));
            audioTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio.AudioTrackerFactory.create(
                    PlayerComponent.getScopeProvider(playerComponent), sourceDependencyProvider, trackProvider));
            audioTrackSelectionProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.audio.AudioTrackSelectionFactory.create(
                    sourceDependencyProvider, PlayerComponent.getTrackSelectorProvider(playerComponent),
                    PlayerComponent.getScopeProvider(playerComponent)));
            videoTrackerProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.video.VideoTrackerFactory.create(sourceIdProvider,
                    sourceDependencyProvider, PlayerComponent.getScopeProvider(playerComponent)));
            // Top of the source graph and the object getSourceApi returns. It takes thirty
            // providers, both from this layer and from its parents, so it must stay the last
            // statement of initialize.
            sourceApiProvider = dagger.internal.DoubleCheck.provider(com.bitmovin.player.core.playback.SourceApiFactory.create(
                    PlayerComponent.getEventEmitterProvider(playerComponent), sourceDependencyProvider,
                    PlaylistComponent.getCastMediaSessionProvider(playlistComponent), sourceLiveEdgeProvider,
                    sourceLoaderProvider, manifestProvider, storeCollectionProvider, drmProvider, liveConfigProvider,
                    seekableRangeProvider, seekTargetProvider, dashSourceProvider, sourceTrackerProvider,
                    sourceAnalyticsProvider, loaderTrackerProvider, loaderProvider, bufferSourceProvider,
                    subtitleTrackListProvider, subtitleControllerProvider, subtitleRendererProvider,
                    liveTrackSelectionProvider, qualityConfigProvider, qualityTrackSelectionProvider,
                    qualityTrackerProvider, audioStoreProvider, audioConfigProvider, audioTrackerProvider,
                    audioTrackSelectionProvider, videoTrackerProvider, sourceCacheProvider));
        }

        /**
         * Both parent fields are set before initialize, because initialize dereferences them
         * through the static getters.
         */
        private SourceComponent(PlayerComponent playerComponent, PlaylistComponent playlistComponent, String sourceId,
                Media media) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            initialize(sourceId, media);
        }

        /**
         * Calls get() on the DoubleCheck provider and casts the result. The first call builds the
         * source graph behind it, and later calls return the same object.
         */
        @Override
        public com.bitmovin.player.core.playback.SourceApi getSourceApi() {
            return (com.bitmovin.player.core.playback.SourceApi) sourceApiProvider.get();
        }
    }

    /**
     * Holds one player and one playlist component. Every SourceComponent it creates is a child of
     * both.
     */
    public static final class SourceComponentBuilder implements SourceComponents.Factory {
        private final PlayerComponent playerComponent;
        private final PlaylistComponent playlistComponent;

        public SourceComponentBuilder(PlayerComponent playerComponent, PlaylistComponent playlistComponent,
                Marker marker) {
            this(playerComponent, playlistComponent);
        }

        /**
         * Each call, even with the same id and Media, returns a new SourceComponent with its own
         * per-source singletons.
         */
        @Override
        public SourceComponents initialize(String str, Media media) {
            // Both inputs are checked before construction, so a null id or Media fails here rather
            // than on the first get() inside the new component.
            Objects.requireNonNull(str);
            Objects.requireNonNull(media);
            // The trailing null selects the public SourceComponent constructor through its Marker
            // parameter.
            return new SourceComponent(playerComponent, playlistComponent, str, media, null);
        }

        private SourceComponentBuilder(PlayerComponent playerComponent, PlaylistComponent playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }
    }

    /**
     * Holds one player component. Every PlaylistComponent it creates reads that player's shared
     * providers.
     */
    public static final class PlaylistComponentBuilder implements BufferedPlaylistComponents.Factory {
        private final PlayerComponent playerComponent;

        public PlaylistComponentBuilder(PlayerComponent playerComponent, Marker marker) {
            this(playerComponent);
        }

        /**
         * Each call returns a new PlaylistComponent with its own playlist-level singletons, after
         * a NullPointerException check on the config.
         */
        @Override
        public BufferedPlaylistComponents createPlaylistComponent(PlaylistConfig playlistConfig) {
            Objects.requireNonNull(playlistConfig);
            // A new PlaylistModule is made per playlist, so the playlist handler and item
            // providers never share module state between playlists.
            return new PlaylistComponent(playerComponent, new PlaylistModule(), playlistConfig, null);
        }

        private PlaylistComponentBuilder(PlayerComponent playerComponent) {
            this.playerComponent = playerComponent;
        }
    }
}
