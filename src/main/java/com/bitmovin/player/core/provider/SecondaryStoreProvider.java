/*
 * Supplies a Scheduler2<MetadataHolder> built by
 * SchedulesModule.Companion.createEmptyDateRangeSchedule, which is called again on every get().
 * checkNotNullFromProvides throws NullPointerException if it returns null. The class mirrors
 * PrimaryStoreProvider and TertiaryStoreProvider, differing only in the module method it calls,
 * and CombinedStoreProvider accepts three such schedulers.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.media2.Scheduler2;

public final class SecondaryStoreProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final SecondaryStoreProvider instance = new SecondaryStoreProvider();

        public static SecondaryStoreProvider getInstance() {
            return instance;
        }
    }

    public static SecondaryStoreProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Scheduler2<MetadataHolder> provideSecondaryStore() {
        Scheduler2<MetadataHolder> createSecondaryScheduler = SchedulesModule.Companion.createEmptyDateRangeSchedule();
        dagger.internal.Preconditions.checkNotNullFromProvides(createSecondaryScheduler);
        return createSecondaryScheduler;
    }

    @Override
    public Scheduler2<MetadataHolder> get() {
        return provideSecondaryStore();
    }
}
