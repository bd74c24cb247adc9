// Stand-in for the cast SDK's load request: the queue to load on a receiver and how to start it.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private MediaQueueData queueData;
    private double playbackRate = 1.0;
    private Boolean autoplay = Boolean.TRUE;
    private long currentTime = -1L;

    public MediaQueueData getQueueData() {
        return queueData;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setQueueData(MediaQueueData queueData) {
            data.queueData = queueData;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            data.playbackRate = playbackRate;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTimeMs) {
            data.currentTime = currentTimeMs;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
