/*
 * Dagger factory for SourceAudioQualityMapper. get() resolves a String, a SourceProvider, a
 * TrackFilter and a DeficiencyService2 and passes them, in that order, to createTracks, which
 * builds a new mapper on each call.
 */
package com.bitmovin.player.core.audio3;

import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.TrackFilter;

public final class AudioTrackFactory implements dagger.internal.Factory<SourceAudioQualityMapper> {
    /**
     * configProvider holds the SourceProvider, trackProvider the TrackFilter, scopeProvider the
     * DeficiencyService2 and urlProvider the String; the constructor fills them by argument
     * position.
     */
    private final javax.inject.Provider<SourceProvider> configProvider;
    private final javax.inject.Provider<DeficiencyService2> scopeProvider;
    private final javax.inject.Provider<TrackFilter> trackProvider;
    private final javax.inject.Provider<String> urlProvider;

    public AudioTrackFactory(javax.inject.Provider<String> provider, javax.inject.Provider<SourceProvider> provider2, javax.inject.Provider<TrackFilter> provider3, javax.inject.Provider<DeficiencyService2> provider4) {
        this.urlProvider = provider;
        this.configProvider = provider2;
        this.trackProvider = provider3;
        this.scopeProvider = provider4;
    }

    @Override // javax.inject.Provider
    public SourceAudioQualityMapper get() {
        return createTracks(this.urlProvider.get(), this.configProvider.get(), this.trackProvider.get(), this.scopeProvider.get());
    }

    public static AudioTrackFactory create(javax.inject.Provider<String> provider, javax.inject.Provider<SourceProvider> provider2, javax.inject.Provider<TrackFilter> provider3, javax.inject.Provider<DeficiencyService2> provider4) {
        return new AudioTrackFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the mapper from values that are already resolved. Every parameter has a distinct
     * type, so the compiler ties each argument to its own slot.
     */
    public static SourceAudioQualityMapper createTracks(String str, SourceProvider sourceProvider, TrackFilter trackFilter, DeficiencyService2 deficiencyService2) {
        return new SourceAudioQualityMapper(str, sourceProvider, trackFilter, deficiencyService2);
    }
}
