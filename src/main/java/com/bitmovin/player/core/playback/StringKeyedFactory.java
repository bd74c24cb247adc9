/*
 * Builds SourceStateTracker instances from four raw providers. get() reads them in order, casts
 * the values to String, InternalEventEmitter<SourceEvent>, SourceStateHolder and SourceProvider,
 * and hands them through newInstance to the SourceStateTracker constructor.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.core.state.SourceStateHolder;

public final class StringKeyedFactory implements dagger.internal.Factory {
    /**
     * Supplies the String passed first to SourceStateTracker.
     */
    private final javax.inject.Provider key;
    /**
     * Despite its name, supplies the InternalEventEmitter<SourceEvent>; settings likewise supplies
     * the SourceProvider.
     */
    private final javax.inject.Provider repository;
    private final javax.inject.Provider sessionState;
    private final javax.inject.Provider settings;

    public StringKeyedFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.key = provider;
        this.repository = provider2;
        this.sessionState = provider3;
        this.settings = provider4;
    }

    @Override
    public SourceStateTracker get() {
        // The cast to InternalEventEmitter<SourceEvent> is unchecked, so only the erased class is
        // tested at this line.
        return newInstance((String) this.key.get(), (InternalEventEmitter<SourceEvent>) this.repository.get(), (SourceStateHolder) this.sessionState.get(), (SourceProvider) this.settings.get());
    }

    public static StringKeyedFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new StringKeyedFactory(provider, provider2, provider3, provider4);
    }

    public static SourceStateTracker newInstance(String str, InternalEventEmitter<SourceEvent> eventEmitter4, SourceStateHolder sourceStateHolder, SourceProvider sourceProvider) {
        return new SourceStateTracker(str, eventEmitter4, sourceStateHolder, sourceProvider);
    }
}
