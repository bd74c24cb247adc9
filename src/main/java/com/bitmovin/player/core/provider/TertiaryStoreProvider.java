/*
 * Supplies a Scheduler2<MetadataHolder> built by
 * SchedulesModule.Companion.createEmptyEventStreamSchedule, which is called on every get().
 * checkNotNullFromProvides turns a null result into NullPointerException. The factory has no state
 * and is shared through InstanceHolder, whose class initialization creates it lazily and once.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.media2.Scheduler2;

public final class TertiaryStoreProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final TertiaryStoreProvider instance = new TertiaryStoreProvider();

        public static TertiaryStoreProvider getInstance() {
            return instance;
        }
    }

    public static TertiaryStoreProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Scheduler2<MetadataHolder> provideTertiaryStore() {
        Scheduler2<MetadataHolder> createTertiaryScheduler = SchedulesModule.Companion.createEmptyEventStreamSchedule();
        dagger.internal.Preconditions.checkNotNullFromProvides(createTertiaryScheduler);
        return createTertiaryScheduler;
    }

    @Override
    public Scheduler2<MetadataHolder> get() {
        return provideTertiaryStore();
    }
}
