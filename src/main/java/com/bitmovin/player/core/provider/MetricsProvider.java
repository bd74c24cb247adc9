/*
 * Returns the ActivityBindingBase held by the ImpressionHolder given at construction. get() and
 * the static getMetrics both call getActivityBinding() each time and pass its result through
 * unchecked.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.activity.ActivityBindingBase;

public final class MetricsProvider implements dagger.internal.Factory {
    private final ImpressionHolder holder;

    public MetricsProvider(ImpressionHolder impressionHolder) {
        this.holder = impressionHolder;
    }

    public static MetricsProvider createProvider(ImpressionHolder impressionHolder) {
        return new MetricsProvider(impressionHolder);
    }

    public static ActivityBindingBase getMetrics(ImpressionHolder impressionHolder) {
        return impressionHolder.getActivityBinding();
    }

    @Override
    public ActivityBindingBase get() {
        return getMetrics(this.holder);
    }
}
