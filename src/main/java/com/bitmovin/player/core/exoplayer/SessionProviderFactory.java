/*
 * Supplies ExoPlayerWrapper2 instances for dependency injection: each get() pulls one value from
 * each of eight providers, casts them to the constructor's parameter types and hands them to
 * createInstance, which calls the constructor. The field names do not match what the casts
 * require; for example configProvider must yield a CustomTrackSelector and analyticsProvider a
 * ConfigService. No wrapper is cached, so every get() builds a new one. The static create method
 * only wraps the providers, and createInstance can be called directly when the dependencies are
 * already at hand.
 */
package com.bitmovin.player.core.exoplayer;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.analytics.WindowIndexAnalyticsCollector;
import com.bitmovin.player.core.network.ObservableBandwidthMeter;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.state.CastStore;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

public final class SessionProviderFactory implements dagger.internal.Factory {
    /**
     * Field order matches constructor argument order; get() depends on each slot holding the type
     * its cast expects, whatever the field is called.
     */
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider componentProvider;
    private final javax.inject.Provider qualityProvider;
    private final javax.inject.Provider trackProvider;
    private final javax.inject.Provider analyticsProvider;

    /**
     * Providers are stored as given and not resolved here, so nothing is built until get() runs.
     */
    public SessionProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        this.contextProvider = provider;
        this.coreProvider = provider2;
        this.scopeProvider = provider3;
        this.configProvider = provider4;
        this.componentProvider = provider5;
        this.qualityProvider = provider6;
        this.trackProvider = provider7;
        this.analyticsProvider = provider8;
    }

    @Override
    public ExoPlayerWrapper2 get() {
        // A provider that returns the wrong type fails here with a ClassCastException rather than
        // at construction.
        return createInstance((Context) this.contextProvider.get(), (CastStore) this.coreProvider.get(), (ScopeProvider) this.scopeProvider.get(), (CustomTrackSelector) this.configProvider.get(), (BufferLoadControl) this.componentProvider.get(), (WindowIndexAnalyticsCollector) this.qualityProvider.get(), (ObservableBandwidthMeter) this.trackProvider.get(), (ConfigService) this.analyticsProvider.get());
    }

    public static SessionProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        return new SessionProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static ExoPlayerWrapper2 createInstance(Context context, CastStore castStore, ScopeProvider scopeProvider, CustomTrackSelector customTrackSelector, BufferLoadControl playerComponents, WindowIndexAnalyticsCollector windowIndexAnalyticsCollector, ObservableBandwidthMeter observableBandwidthMeter, ConfigService configService) {
        return new ExoPlayerWrapper2(context, castStore, scopeProvider, customTrackSelector, playerComponents, windowIndexAnalyticsCollector, observableBandwidthMeter, configService);
    }
}
