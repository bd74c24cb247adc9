/*
 * Supplies DefaultLicensingService objects from six providers: a ScopeProvider, an EventEmitter3,
 * a LicenseKeyHolder, a ConfigService, a DeficiencyService and an HttpClient. get() resolves them
 * and passes them through newInstance to the service constructor in that order, and create is a
 * static way to build the factory itself.
 */
package com.bitmovin.player.core.licensing;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.factory.DeficiencyService;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.HttpClient;
import com.bitmovin.player.core.playback.LicenseKeyHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScopedComponentFactory implements Factory<DefaultLicensingService> {
    private final Provider<ScopeProvider> scopeProvider;
    /**
     * Read these by type rather than by name: trackProvider yields the EventEmitter3,
     * eventProvider the LicenseKeyHolder, optionsProvider the DeficiencyService and
     * listenerProvider the HttpClient.
     */
    private final Provider<EventEmitter3> trackProvider;
    private final Provider<LicenseKeyHolder> eventProvider;
    private final Provider<ConfigService> configProvider;
    private final Provider<DeficiencyService> optionsProvider;
    private final Provider<HttpClient> listenerProvider;

    public ScopedComponentFactory(Provider<ScopeProvider> scopeProvider, Provider<EventEmitter3> trackProvider, Provider<LicenseKeyHolder> eventProvider, Provider<ConfigService> configProvider, Provider<DeficiencyService> optionsProvider, Provider<HttpClient> listenerProvider) {
        this.scopeProvider = scopeProvider;
        this.trackProvider = trackProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.optionsProvider = optionsProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override // javax.inject.Provider
    public DefaultLicensingService get() {
        // Each call resolves every provider again and constructs a new licensing service, so this
        // factory alone does not make the service a single shared instance.
        return newInstance(this.scopeProvider.get(), this.trackProvider.get(), this.eventProvider.get(), this.configProvider.get(), this.optionsProvider.get(), this.listenerProvider.get());
    }

    public static ScopedComponentFactory create(Provider<ScopeProvider> scopeProvider, Provider<EventEmitter3> trackProvider, Provider<LicenseKeyHolder> eventProvider, Provider<ConfigService> configProvider, Provider<DeficiencyService> optionsProvider, Provider<HttpClient> listenerProvider) {
        return new ScopedComponentFactory(scopeProvider, trackProvider, eventProvider, configProvider, optionsProvider, listenerProvider);
    }

    public static DefaultLicensingService newInstance(ScopeProvider scopeProvider, EventEmitter3 eventEmitter3, LicenseKeyHolder licenseKeyHolder, ConfigService configService, DeficiencyService deficiencyService, HttpClient httpClient) {
        // Takes the DeficiencyService from the factory package, not the DeficiencyService2 used by
        // the date-range translator.
        return new DefaultLicensingService(scopeProvider, eventEmitter3, licenseKeyHolder, configService, deficiencyService, httpClient);
    }
}
