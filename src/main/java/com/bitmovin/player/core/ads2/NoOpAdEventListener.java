/*
 * Ad event listener that ignores every event it receives.
 */
package com.bitmovin.player.core.ads2;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class NoOpAdEventListener implements AdEvent.AdEventListener {
    @Override
    public void onAdEvent(AdEvent event) {
    }
}
