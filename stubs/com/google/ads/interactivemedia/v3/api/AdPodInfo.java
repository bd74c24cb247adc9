// Stand-in for the IMA ads SDK's ad pod info: where an ad sits in its ad break.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    /** How many ads the ad break has. */
    int getTotalAds();

    /** Which ad of the break this is, counted from 1. */
    int getAdPosition();

    /** The longest the ad break may last, in seconds. */
    double getMaxDuration();
}
