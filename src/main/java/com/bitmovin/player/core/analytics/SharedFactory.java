/*
 * Stateless Dagger factory for ReadingPeriodStore: the factory itself is shared through
 * getInstance, but get() builds a new store on every call.
 */
package com.bitmovin.player.core.analytics;

public final class SharedFactory implements dagger.internal.Factory<ReadingPeriodStore> {

    /**
     * The holder class only initializes INSTANCE on its first access, so the shared factory is
     * created lazily.
     */
    public static final class InstanceHolder {
        private static final SharedFactory INSTANCE = new SharedFactory();

        public static SharedFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SharedFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ReadingPeriodStore newInstance() {
        return new ReadingPeriodStore();
    }

    @Override // javax.inject.Provider
    public ReadingPeriodStore get() {
        return newInstance();
    }
}
