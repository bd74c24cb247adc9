package com.bitmovin.player.core.livedge;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Provider that builds a DurationProcessor from a scope, a source state holder and an
 * EventEmitter4.
 */
public final class LatencyProvider implements u4.b_2 {

    private final y4.a scopeProviderProvider;

    private final y4.a sourceStateHolderProvider;

    private final y4.a eventEmitterProvider;

    public LatencyProvider(y4.a scopeProviderProvider, y4.a sourceStateHolderProvider, y4.a eventEmitterProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.sourceStateHolderProvider = sourceStateHolderProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public DurationProcessor get() {
        // The third provider has to return an EventEmitter4, unlike the EventEmitter3 the other
        // providers here expect.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (EventEmitter4) this.eventEmitterProvider.get());
    }

    public static LatencyProvider create(y4.a scopeProviderProvider, y4.a sourceStateHolderProvider, y4.a eventEmitterProvider) {
        return new LatencyProvider(scopeProviderProvider, sourceStateHolderProvider, eventEmitterProvider);
    }

    public static DurationProcessor newInstance(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, EventEmitter4 eventEmitter4) {
        return new DurationProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
