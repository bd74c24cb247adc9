/*
 * Builds a CastRemoteSourceLoader for Dagger from six dependencies: the PlayerConfig, a
 * ComponentFactory, a SourceProvider, the CastContext, a CastMediaLoader and a CastSourcesMapper.
 * get() reads each provider once and forwards the values to newInstance, which calls the loader
 * constructor, so every get() returns a new loader. create() only wraps the constructor, and no
 * provider is read before get().
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.media2.ComponentFactory;
import com.bitmovin.player.core.playback.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

public final class ConfigFactory implements dagger.internal.Factory<CastRemoteSourceLoader> {
    private final javax.inject.Provider<CastContext> castContextProvider;
    private final javax.inject.Provider<PlayerConfig> configProvider;
    /**
     * Holds the SourceProvider, which becomes the third constructor argument.
     */
    private final javax.inject.Provider<SourceProvider> eventBusProvider;
    /**
     * Yields the CastSourcesMapper; sessionProvider below yields the CastMediaLoader and
     * sourceProvider the ComponentFactory.
     */
    private final javax.inject.Provider<CastSourcesMapper> audioProvider;
    private final javax.inject.Provider<CastMediaLoader> sessionProvider;
    private final javax.inject.Provider<ComponentFactory> sourceProvider;

    /**
     * Parameter order matches create() and newInstance: config, component factory, source
     * provider, context, media loader, mapper.
     */
    public ConfigFactory(javax.inject.Provider<PlayerConfig> configProvider, javax.inject.Provider<ComponentFactory> sourceProvider, javax.inject.Provider<SourceProvider> eventBusProvider, javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<CastMediaLoader> sessionProvider, javax.inject.Provider<CastSourcesMapper> audioProvider) {
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
        this.eventBusProvider = eventBusProvider;
        this.castContextProvider = castContextProvider;
        this.sessionProvider = sessionProvider;
        this.audioProvider = audioProvider;
    }

    @Override // javax.inject.Provider
    public CastRemoteSourceLoader get() {
        // Arguments are pulled in newInstance order; all six types differ, so a swapped pair fails
        // to compile.
        return newInstance((PlayerConfig) this.configProvider.get(), (ComponentFactory) this.sourceProvider.get(), (SourceProvider) this.eventBusProvider.get(), (CastContext) this.castContextProvider.get(), (CastMediaLoader) this.sessionProvider.get(), (CastSourcesMapper) this.audioProvider.get());
    }

    public static ConfigFactory create(javax.inject.Provider<PlayerConfig> configProvider, javax.inject.Provider<ComponentFactory> sourceProvider, javax.inject.Provider<SourceProvider> eventBusProvider, javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<CastMediaLoader> sessionProvider, javax.inject.Provider<CastSourcesMapper> audioProvider) {
        return new ConfigFactory(configProvider, sourceProvider, eventBusProvider, castContextProvider, sessionProvider, audioProvider);
    }

    /**
     * CastMediaLoader here is the same type ScopedFactory produces.
     */
    public static CastRemoteSourceLoader newInstance(PlayerConfig playerConfig, ComponentFactory componentFactory, SourceProvider sourceProvider, CastContext castContext, CastMediaLoader castMediaLoader, CastSourcesMapper castSourcesMapper) {
        return new CastRemoteSourceLoader(playerConfig, componentFactory, sourceProvider, castContext, castMediaLoader, castSourcesMapper);
    }
}
