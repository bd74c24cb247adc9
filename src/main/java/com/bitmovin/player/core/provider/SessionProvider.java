/*
 * Builds a PlaybackService from a PlaybackController and a LiveLatencyController through
 * PlaylistStateModule.Companion.createSession. get() resolves both dependencies on every call.
 * provideSession throws NullPointerException through checkNotNullFromProvides if no session is
 * returned.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.livedge.LiveLatencyController;

public final class SessionProvider implements dagger.internal.Factory {
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider sessionProvider;

    /**
     * The first argument is stored as sessionProvider and must yield the PlaybackController; the
     * second, eventProvider, must yield the LiveLatencyController. Swapping them fails with
     * ClassCastException in get().
     */
    public SessionProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.sessionProvider = provider;
        this.eventProvider = provider2;
    }

    public static SessionProvider createProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new SessionProvider(provider, provider2);
    }

    public static PlaybackService provideSession(PlaybackController playbackController, LiveLatencyController liveLatencyController) {
        PlaybackService createSession = PlaylistStateModule.Companion.createSession(playbackController, liveLatencyController);
        dagger.internal.Preconditions.checkNotNullFromProvides(createSession);
        return createSession;
    }

    @Override
    public PlaybackService get() {
        return provideSession((PlaybackController) this.sessionProvider.get(), (LiveLatencyController) this.eventProvider.get());
    }
}
