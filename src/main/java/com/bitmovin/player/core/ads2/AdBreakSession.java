package com.bitmovin.player.core.ads2;

/**
 * An ad break session wraps an {@link AdItemController} together with the time when the session was created.
 */
class AdBreakSession {
    private AdItemController adBreak;
    private long createdAt;

    public AdBreakSession(AdItemController adBreak) {
        this.adBreak = adBreak;
        // Wall-clock creation time in milliseconds, so it can jump if the device clock changes.
        this.createdAt = System.currentTimeMillis();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public AdItemController getAdBreak() {
        return adBreak;
    }
}
