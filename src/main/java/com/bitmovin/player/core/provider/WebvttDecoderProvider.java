/*
 * Supplies a WebvttDecoder from WebvttModule.Companion.createWebvttDecoder, which the static
 * provideWebvttDecoder calls on every get(). provideWebvttDecoder throws NullPointerException via
 * checkNotNullFromProvides on a null result. The stateless factory is kept as a single lazily
 * created instance in InstanceHolder.
 */
package com.bitmovin.player.core.provider;

import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;

public final class WebvttDecoderProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final WebvttDecoderProvider instance = new WebvttDecoderProvider();

        public static WebvttDecoderProvider getInstance() {
            return instance;
        }
    }

    public static WebvttDecoderProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static WebvttDecoder provideWebvttDecoder() {
        WebvttDecoder createWebvttDecoder = WebvttModule.Companion.createWebvttDecoder();
        dagger.internal.Preconditions.checkNotNullFromProvides(createWebvttDecoder);
        return createWebvttDecoder;
    }

    @Override
    public WebvttDecoder get() {
        return provideWebvttDecoder();
    }
}
