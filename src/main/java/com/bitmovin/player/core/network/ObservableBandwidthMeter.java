/*
 * Extends DefaultBandwidthMeter so that its current bitrate estimate and the maximum weight of its
 * sliding percentile can be set from outside. Both setters synchronize on the meter.
 */
package com.bitmovin.player.core.network;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class ObservableBandwidthMeter extends DefaultBandwidthMeter {
    public synchronized void setBitrateEstimate(long bitrateEstimate) {
        this.bitrateEstimate = bitrateEstimate;
    }

    public synchronized void setSlidingWindowMaxWeight(int maxWeight) {
        this.slidingPercentile.setMaxWeight(maxWeight);
    }
}
