/*
 * Ads-loaded listener whose callback ignores the loaded ads manager event entirely.
 */
package com.bitmovin.player.core.ads2;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

public final class NoOpAdsLoadedListener implements AdsLoader.AdsLoadedListener {
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
    }
}
