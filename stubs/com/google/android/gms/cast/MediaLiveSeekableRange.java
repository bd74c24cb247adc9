// Stand-in for the cast SDK's live seekable range: the window of a live stream, in ms.
package com.google.android.gms.cast;

public class MediaLiveSeekableRange {
    private final long startTime;
    private final long endTime;

    public MediaLiveSeekableRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
