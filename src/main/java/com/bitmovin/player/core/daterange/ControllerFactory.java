/*
 * Supplies DefaultDateRangeMetadataTranslator objects to the injection graph. It keeps eight
 * providers, one per constructor argument; get() resolves them all and hands them to newInstance,
 * which forwards them unchanged to the translator's constructor. create and newInstance are static
 * entry points: the first wraps providers in a new factory, and the second builds a translator
 * from dependencies that are already resolved.
 */
package com.bitmovin.player.core.daterange;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.media2.Scheduler2;
import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.state.SourceStateHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<DefaultDateRangeMetadataTranslator> {
    /**
     * Supplies the plain String that becomes the translator's first constructor argument; it is
     * the only String in the list, so no other argument shares its type.
     */
    private final Provider<String> stringProvider;
    private final Provider<ScopeProvider> scopeProvider;
    /**
     * Read these fields by their declared types rather than their names: optionsProvider yields
     * the SourceStateHolder, sourceProvider the EventEmitter3, authProvider the ExoPlayerWrapper,
     * stateProvider the metadata scheduler, factoryProvider the parser and sessionProvider the
     * DeficiencyService2.
     */
    private final Provider<SourceStateHolder> optionsProvider;
    private final Provider<EventEmitter3> sourceProvider;
    private final Provider<ExoPlayerWrapper> authProvider;
    private final Provider<Scheduler2<MetadataHolder>> stateProvider;
    private final Provider<DateRangeMetadataParser> factoryProvider;
    private final Provider<DeficiencyService2> sessionProvider;

    public ControllerFactory(Provider<String> stringProvider, Provider<ScopeProvider> scopeProvider, Provider<SourceStateHolder> optionsProvider, Provider<EventEmitter3> sourceProvider, Provider<ExoPlayerWrapper> authProvider, Provider<Scheduler2<MetadataHolder>> stateProvider, Provider<DateRangeMetadataParser> factoryProvider, Provider<DeficiencyService2> sessionProvider) {
        this.stringProvider = stringProvider;
        this.scopeProvider = scopeProvider;
        this.optionsProvider = optionsProvider;
        this.sourceProvider = sourceProvider;
        this.authProvider = authProvider;
        this.stateProvider = stateProvider;
        this.factoryProvider = factoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override // javax.inject.Provider
    public DefaultDateRangeMetadataTranslator get() {
        // Providers are resolved left to right in constructor order on every call, so each get()
        // yields a new translator even if some providers hand back shared instances.
        return newInstance(this.stringProvider.get(), this.scopeProvider.get(), this.optionsProvider.get(), this.sourceProvider.get(), this.authProvider.get(), this.stateProvider.get(), this.factoryProvider.get(), this.sessionProvider.get());
    }

    public static ControllerFactory create(Provider<String> stringProvider, Provider<ScopeProvider> scopeProvider, Provider<SourceStateHolder> optionsProvider, Provider<EventEmitter3> sourceProvider, Provider<ExoPlayerWrapper> authProvider, Provider<Scheduler2<MetadataHolder>> stateProvider, Provider<DateRangeMetadataParser> factoryProvider, Provider<DeficiencyService2> sessionProvider) {
        return new ControllerFactory(stringProvider, scopeProvider, optionsProvider, sourceProvider, authProvider, stateProvider, factoryProvider, sessionProvider);
    }

    public static DefaultDateRangeMetadataTranslator newInstance(String str, ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, EventEmitter3 eventEmitter4, ExoPlayerWrapper exoPlayerWrapper, Scheduler2<MetadataHolder> scheduler2, DateRangeMetadataParser dateRangeMetadataParser, DeficiencyService2 deficiencyService2) {
        return new DefaultDateRangeMetadataTranslator(str, scopeProvider, sourceStateHolder, eventEmitter4, exoPlayerWrapper, scheduler2, dateRangeMetadataParser, deficiencyService2);
    }
}
