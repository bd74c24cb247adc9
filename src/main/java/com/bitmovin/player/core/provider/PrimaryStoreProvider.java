/*
 * Supplies a Scheduler2<MetadataHolder> from SchedulesModule.Companion.createEmptySchedule,
 * calling it on every get(). A null result is rejected with NullPointerException via
 * checkNotNullFromProvides. Having no fields, the factory itself is a single instance kept in
 * InstanceHolder.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.media2.Scheduler2;

public final class PrimaryStoreProvider implements dagger.internal.Factory {

    /**
     * Initialized only when getInstance() first touches it, so the single instance is created
     * lazily and exactly once.
     */
    public static final class InstanceHolder {
        private static final PrimaryStoreProvider instance = new PrimaryStoreProvider();

        public static PrimaryStoreProvider getInstance() {
            return instance;
        }
    }

    public static PrimaryStoreProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Scheduler2<MetadataHolder> providePrimaryStore() {
        Scheduler2<MetadataHolder> createPrimaryScheduler = SchedulesModule.Companion.createEmptySchedule();
        dagger.internal.Preconditions.checkNotNullFromProvides(createPrimaryScheduler);
        return createPrimaryScheduler;
    }

    @Override
    public Scheduler2<MetadataHolder> get() {
        return providePrimaryStore();
    }
}
