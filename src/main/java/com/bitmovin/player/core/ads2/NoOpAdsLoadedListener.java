package com.bitmovin.player.core.ads2;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

/**
 * Listener that declares no behavior of its own.
 */
public final class NoOpAdsLoadedListener implements AdsLoader.AdsLoadedListener {
}
