/*
 * Ad error listener that ignores every error it receives.
 */
package com.bitmovin.player.core.ads2;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class NoOpAdErrorListener implements AdErrorEvent.AdErrorListener {
    @Override
    public void onAdError(AdErrorEvent event) {
    }
}
