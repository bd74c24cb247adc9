/*
 * Supplies DefaultDateRangeTagParser objects by resolving an AttributeParser from rendererProvider
 * and passing it to the tag parser's constructor.
 */
package com.bitmovin.player.core.daterange;

import com.bitmovin.player.core.media2.AttributeParser;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewFactory implements Factory<DefaultDateRangeTagParser> {
    private final Provider<AttributeParser> rendererProvider;

    public ViewFactory(Provider<AttributeParser> rendererProvider) {
        this.rendererProvider = rendererProvider;
    }

    @Override // javax.inject.Provider
    public DefaultDateRangeTagParser get() {
        // A new tag parser is built on each call; whether the AttributeParser is shared depends on
        // what rendererProvider returns.
        return newInstance(this.rendererProvider.get());
    }

    public static ViewFactory create(Provider<AttributeParser> rendererProvider) {
        return new ViewFactory(rendererProvider);
    }

    public static DefaultDateRangeTagParser newInstance(AttributeParser attributeParser) {
        return new DefaultDateRangeTagParser(attributeParser);
    }
}
