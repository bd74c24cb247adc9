/*
 * Dagger factory that builds a WindowIndexAnalyticsCollector around a ReadingPeriodTracker. get()
 * takes a tracker from the injected provider and passes it to wrapTracker, so every call returns a
 * new collector.
 */
package com.bitmovin.player.core.analytics;

import com.google.android.exoplayer2.analytics.ReadingPeriodTracker;

public final class ReadingPeriodTrackerFactory implements dagger.internal.Factory<WindowIndexAnalyticsCollector> {
    private final javax.inject.Provider<ReadingPeriodTracker> readingPeriodTrackerProvider;

    public ReadingPeriodTrackerFactory(javax.inject.Provider<ReadingPeriodTracker> provider) {
        this.readingPeriodTrackerProvider = provider;
    }

    /**
     * Asks the provider for a tracker on every call, so whether collectors share a tracker depends
     * only on how that provider is scoped.
     */
    @Override // javax.inject.Provider
    public WindowIndexAnalyticsCollector get() {
        return wrapTracker(this.readingPeriodTrackerProvider.get());
    }

    public static ReadingPeriodTrackerFactory create(javax.inject.Provider<ReadingPeriodTracker> provider) {
        return new ReadingPeriodTrackerFactory(provider);
    }

    public static WindowIndexAnalyticsCollector wrapTracker(ReadingPeriodTracker readingPeriodTracker) {
        return new WindowIndexAnalyticsCollector(readingPeriodTracker);
    }
}
