/*
 * Supplies DurationProcessor instances to Dagger. get pulls a scope provider, a source state
 * holder and a source event emitter from three raw providers, casts them and constructs the
 * processor through newInstance.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.events.SourceEventEmitter;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Provider that builds a DurationProcessor from a scope, a source state holder and an
 * SourceEventEmitter.
 */
public final class LatencyProvider implements dagger.internal.Factory {

    /**
     * Raw providers carry no type, so the cast in get is the only point where a wrong binding
     * surfaces, as a ClassCastException.
     */
    private final javax.inject.Provider scopeProviderProvider;

    private final javax.inject.Provider sourceStateHolderProvider;

    private final javax.inject.Provider eventEmitterProvider;

    public LatencyProvider(javax.inject.Provider scopeProviderProvider, javax.inject.Provider sourceStateHolderProvider, javax.inject.Provider eventEmitterProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.sourceStateHolderProvider = sourceStateHolderProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public DurationProcessor get() {
        // The third provider has to return an SourceEventEmitter, unlike the EventEmitter3 the other
        // providers here expect.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (SourceEventEmitter) this.eventEmitterProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers; nothing is fetched from them until
     * get runs.
     */
    public static LatencyProvider create(javax.inject.Provider scopeProviderProvider, javax.inject.Provider sourceStateHolderProvider, javax.inject.Provider eventEmitterProvider) {
        return new LatencyProvider(scopeProviderProvider, sourceStateHolderProvider, eventEmitterProvider);
    }

    /**
     * Each call makes a fresh DurationProcessor; no instance is cached here.
     */
    public static DurationProcessor newInstance(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, SourceEventEmitter eventEmitter4) {
        return new DurationProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
