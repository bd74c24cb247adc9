/*
 * Dagger factory creating a WebVttThumbnailTrackParser from a ManifestFetcher, a ThumbnailParser
 * and a DeficiencyService2. get resolves the three providers on each call and delegates to
 * newInstance, so each call returns a new parser.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.thumbnail2.ManifestFetcher;

public final class SessionStateProvider implements dagger.internal.Factory {
    private final javax.inject.Provider manifestFetcherProvider;
    private final javax.inject.Provider thumbnailParserProvider;
    private final javax.inject.Provider deficiencyServiceProvider;

    /**
     * Order is manifest fetcher, thumbnail parser, then deficiency service. Here the fields are
     * declared in the same order as they are assigned, which matches the newInstance parameters.
     */
    public SessionStateProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.manifestFetcherProvider = provider;
        this.thumbnailParserProvider = provider2;
        this.deficiencyServiceProvider = provider3;
    }

    @Override
    public WebVttThumbnailTrackParser get() {
        return newInstance((ManifestFetcher) this.manifestFetcherProvider.get(), (ThumbnailParser) this.thumbnailParserProvider.get(), (DeficiencyService2) this.deficiencyServiceProvider.get());
    }

    public static SessionStateProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new SessionStateProvider(provider, provider2, provider3);
    }

    public static WebVttThumbnailTrackParser newInstance(ManifestFetcher manifestFetcher, ThumbnailParser thumbnailParser, DeficiencyService2 deficiencyService2) {
        return new WebVttThumbnailTrackParser(manifestFetcher, thumbnailParser, deficiencyService2);
    }
}
