/*
 * Supplies ImpressionSender objects to the injection graph from eight providers, among them
 * Android SharedPreferences, an HttpClient and a TimeProvider. get() resolves every provider and
 * passes the results to newInstance, which calls the ImpressionSender constructor with them in the
 * same order. create builds the factory from providers, and newInstance builds a sender directly
 * when the dependencies are already at hand.
 */
package com.bitmovin.player.core.impression;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import android.content.SharedPreferences;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.media2.TimeProvider;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.HttpClient;
import com.bitmovin.player.core.playback.LicenseKeyHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<ImpressionSender> {
    private final Provider<ScopeProvider> scopeProvider;
    /**
     * Go by the declared types rather than the names: sessionProvider supplies the
     * PlaybackStateHolder, trackProvider the EventEmitter3, eventProvider the LicenseKeyHolder,
     * listenerProvider the HttpClient and clockProvider the TimeProvider.
     */
    private final Provider<PlaybackStateHolder> sessionProvider;
    private final Provider<EventEmitter3> trackProvider;
    private final Provider<LicenseKeyHolder> eventProvider;
    private final Provider<ConfigService> configProvider;
    /**
     * The SharedPreferences instance comes from the graph rather than being created here, so which
     * preferences file the sender uses is decided by whatever binds this provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<HttpClient> listenerProvider;
    private final Provider<TimeProvider> clockProvider;

    public PreferencesFactory(Provider<ScopeProvider> scopeProvider, Provider<PlaybackStateHolder> sessionProvider, Provider<EventEmitter3> trackProvider, Provider<LicenseKeyHolder> eventProvider, Provider<ConfigService> configProvider, Provider<SharedPreferences> preferencesProvider, Provider<HttpClient> listenerProvider, Provider<TimeProvider> clockProvider) {
        this.scopeProvider = scopeProvider;
        this.sessionProvider = sessionProvider;
        this.trackProvider = trackProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
    }

    @Override // javax.inject.Provider
    public ImpressionSender get() {
        // Every provider is resolved on each call and a new ImpressionSender is constructed each
        // time, so callers that need one sender must keep the result.
        return newInstance(this.scopeProvider.get(), this.sessionProvider.get(), this.trackProvider.get(), this.eventProvider.get(), this.configProvider.get(), this.preferencesProvider.get(), this.listenerProvider.get(), this.clockProvider.get());
    }

    public static PreferencesFactory create(Provider<ScopeProvider> scopeProvider, Provider<PlaybackStateHolder> sessionProvider, Provider<EventEmitter3> trackProvider, Provider<LicenseKeyHolder> eventProvider, Provider<ConfigService> configProvider, Provider<SharedPreferences> preferencesProvider, Provider<HttpClient> listenerProvider, Provider<TimeProvider> clockProvider) {
        return new PreferencesFactory(scopeProvider, sessionProvider, trackProvider, eventProvider, configProvider, preferencesProvider, listenerProvider, clockProvider);
    }

    public static ImpressionSender newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, EventEmitter3 eventEmitter3, LicenseKeyHolder licenseKeyHolder, ConfigService configService, SharedPreferences sharedPreferences, HttpClient httpClient, TimeProvider timeProvider) {
        // The parameter called playerStore is the PlaybackStateHolder; the arguments reach the
        // constructor in exactly the order they are received.
        return new ImpressionSender(scopeProvider, playerStore, eventEmitter3, licenseKeyHolder, configService, sharedPreferences, httpClient, timeProvider);
    }
}
