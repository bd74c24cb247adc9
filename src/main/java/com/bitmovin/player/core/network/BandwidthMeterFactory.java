/*
 * Hands out one shared factory held in a nested holder class, while each call to get or
 * createBandwidthMeter builds a new ObservableBandwidthMeter instead of reusing one.
 */
package com.bitmovin.player.core.network;

import inject.Factory;

public final class BandwidthMeterFactory implements Factory {

    public static BandwidthMeterFactory getInstance() {
        return Holder.getInstance();
    }

    @Override
    public ObservableBandwidthMeter get() {
        return createBandwidthMeter();
    }

    public static ObservableBandwidthMeter createBandwidthMeter() {
        return new ObservableBandwidthMeter();
    }

    public static final class Holder {
        public static BandwidthMeterFactory getInstance() {
            return INSTANCE;
        }

        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        private static final BandwidthMeterFactory INSTANCE = new BandwidthMeterFactory();
    }

}
