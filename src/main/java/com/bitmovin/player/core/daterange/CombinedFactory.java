/*
 * Builds DefaultDateRangeMetadataParser objects for dependency injection by pulling a
 * DateRangeTagParser and a DateRangeDurationResolver from their providers and passing them to the
 * parser's constructor.
 */
package com.bitmovin.player.core.daterange;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CombinedFactory implements Factory<DefaultDateRangeMetadataParser> {
    private final Provider<DateRangeTagParser> firstProvider;
    private final Provider<DateRangeDurationResolver> secondProvider;

    public CombinedFactory(Provider<DateRangeTagParser> firstProvider, Provider<DateRangeDurationResolver> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override // javax.inject.Provider
    public DefaultDateRangeMetadataParser get() {
        // Each call resolves both providers again and constructs a fresh parser; the tag parser
        // must come first because newInstance passes its arguments by position.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }

    public static CombinedFactory create(Provider<DateRangeTagParser> firstProvider, Provider<DateRangeDurationResolver> secondProvider) {
        return new CombinedFactory(firstProvider, secondProvider);
    }

    public static DefaultDateRangeMetadataParser newInstance(DateRangeTagParser dateRangeTagParser, DateRangeDurationResolver dateRangeDurationResolver) {
        return new DefaultDateRangeMetadataParser(dateRangeTagParser, dateRangeDurationResolver);
    }
}
