/*
 * Supplies DefaultDateRangeDurationResolver objects, which need no dependencies, through one
 * shared factory instance.
 */
package com.bitmovin.player.core.daterange;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory<DefaultDateRangeDurationResolver> {

    public static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, so the factory exists only once it is
         * first asked for.
         */
        private static final InstanceProvider INSTANCE = new InstanceProvider();

        public static InstanceProvider getInstance() {
            return INSTANCE;
        }
    }

    public static InstanceProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static DefaultDateRangeDurationResolver createProvider() {
        return new DefaultDateRangeDurationResolver();
    }

    @Override // javax.inject.Provider
    public DefaultDateRangeDurationResolver get() {
        // Returns a new resolver on every call; only the factory itself is shared.
        return createProvider();
    }
}
