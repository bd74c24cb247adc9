/*
 * Dagger factory that wraps an injected ExoPlayer WebvttDecoder in a new WebVttThumbnailParser on
 * each get call, with newInstance doing the construction.
 */
package com.bitmovin.player.core.thumbnail;

import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;

public final class WebvttDecoderProvider implements dagger.internal.Factory {
    private final javax.inject.Provider decoderProvider;

    public WebvttDecoderProvider(javax.inject.Provider provider) {
        this.decoderProvider = provider;
    }

    @Override
    public WebVttThumbnailParser get() {
        // The decoder is fetched from its provider on every call, so whether parsers share one
        // decoder depends on that provider's scope.
        return newInstance((WebvttDecoder) this.decoderProvider.get());
    }

    public static WebvttDecoderProvider create(javax.inject.Provider provider) {
        return new WebvttDecoderProvider(provider);
    }

    public static WebVttThumbnailParser newInstance(WebvttDecoder webvttDecoder) {
        return new WebVttThumbnailParser(webvttDecoder);
    }
}
