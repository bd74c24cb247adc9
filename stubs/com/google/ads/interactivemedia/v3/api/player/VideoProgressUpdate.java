// Stand-in for the IMA ads SDK's progress update: the current time and duration of an ad in ms.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    /** Progress while the duration is not known yet. */
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
