package com.bitmovin.player.core.audio3;

import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.TrackFilter;

/**
 * Builds a SourceAudioQualityMapper from a string, the source provider, a track filter and the
 * deficiency service.
 */
public final class AudioTrackFactory implements u4.Factory<SourceAudioQualityMapper> {
    private final y4.Provider<SourceProvider> configProvider;
    private final y4.Provider<DeficiencyService2> scopeProvider;
    private final y4.Provider<TrackFilter> trackProvider;
    private final y4.Provider<String> urlProvider;

    /**
     * configProvider holds the SourceProvider and scopeProvider holds the DeficiencyService2; the
     * argument order decides which is which.
     */
    public AudioTrackFactory(y4.Provider<String> provider, y4.Provider<SourceProvider> provider2, y4.Provider<TrackFilter> provider3, y4.Provider<DeficiencyService2> provider4) {
        this.urlProvider = provider;
        this.configProvider = provider2;
        this.trackProvider = provider3;
        this.scopeProvider = provider4;
    }

    @Override // y4.Provider
    public SourceAudioQualityMapper get() {
        return createTracks(this.urlProvider.get(), this.configProvider.get(), this.trackProvider.get(), this.scopeProvider.get());
    }

    public static AudioTrackFactory create(y4.Provider<String> provider, y4.Provider<SourceProvider> provider2, y4.Provider<TrackFilter> provider3, y4.Provider<DeficiencyService2> provider4) {
        return new AudioTrackFactory(provider, provider2, provider3, provider4);
    }

    /**
     * A new mapper is made on each call.
     */
    public static SourceAudioQualityMapper createTracks(String str, SourceProvider sourceProvider, TrackFilter trackFilter, DeficiencyService2 deficiencyService2) {
        return new SourceAudioQualityMapper(str, sourceProvider, trackFilter, deficiencyService2);
    }
}
