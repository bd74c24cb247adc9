/*
 * Combines three Scheduler2<MetadataHolder> values into one TimedController<MetadataHolder>
 * through SchedulesModule.Companion.createCompositeSchedule. get() pulls one scheduler from each
 * provider, first, second and third, and passes them by position. The casts are to the raw
 * Scheduler2 type, so a wrong generic argument is not detected here. A null composite triggers
 * NullPointerException from checkNotNullFromProvides.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.media2.Scheduler2;
import com.bitmovin.player.core.media2.TimedController;

public final class CombinedStoreProvider implements dagger.internal.Factory {
    private final javax.inject.Provider firstStoreProvider;
    private final javax.inject.Provider secondStoreProvider;
    private final javax.inject.Provider thirdStoreProvider;

    public CombinedStoreProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstStoreProvider = provider;
        this.secondStoreProvider = provider2;
        this.thirdStoreProvider = provider3;
    }

    public static CombinedStoreProvider createProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new CombinedStoreProvider(provider, provider2, provider3);
    }

    public static TimedController<MetadataHolder> provideCombinedStore(Scheduler2<MetadataHolder> scheduler2, Scheduler2<MetadataHolder> scheduler22, Scheduler2<MetadataHolder> scheduler23) {
        TimedController<MetadataHolder> createCombinedScheduler = SchedulesModule.Companion.createCompositeSchedule(scheduler2, scheduler22, scheduler23);
        dagger.internal.Preconditions.checkNotNullFromProvides(createCombinedScheduler);
        return createCombinedScheduler;
    }

    @Override
    public TimedController<MetadataHolder> get() {
        // The arguments keep constructor order, so the composite receives the schedulers in the
        // order the container wired them.
        return provideCombinedStore((Scheduler2) this.firstStoreProvider.get(), (Scheduler2) this.secondStoreProvider.get(), (Scheduler2) this.thirdStoreProvider.get());
    }
}
