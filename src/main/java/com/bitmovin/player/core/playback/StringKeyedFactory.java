package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Builds a SourceStateTracker. The first provider supplies the string key, followed by the
 * emitter, the state holder and the source provider.
 */
public final class StringKeyedFactory implements u4.b_2 {
    private final y4.a key;
    private final y4.a repository;
    private final y4.a sessionState;
    private final y4.a settings;

    public StringKeyedFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        this.key = provider;
        this.repository = provider2;
        this.sessionState = provider3;
        this.settings = provider4;
    }

    /**
     * Every call creates a new tracker from the current provider values.
     */
    @Override
    public SourceStateTracker get() {
        return newInstance((String) this.key.get(), (EventEmitter4) this.repository.get(), (SourceStateHolder) this.sessionState.get(), (SourceProvider) this.settings.get());
    }

    public static StringKeyedFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        return new StringKeyedFactory(provider, provider2, provider3, provider4);
    }

    public static SourceStateTracker newInstance(String str, EventEmitter4 eventEmitter4, SourceStateHolder sourceStateHolder, SourceProvider sourceProvider) {
        return new SourceStateTracker(str, eventEmitter4, sourceStateHolder, sourceProvider);
    }
}
