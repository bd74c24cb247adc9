// Stand-in for the cast SDK's media info: what a receiver plays, as its media status reports it.
// With no receiver here, a media info only exists where one is made from its parts.
package com.google.android.gms.cast;

import java.util.List;

public final class MediaInfo {
    public static final long UNKNOWN_DURATION = -1L;
    public static final int STREAM_TYPE_LIVE = 2;

    private final int streamType;
    private final List<MediaTrack> mediaTracks;
    private final long streamDuration;

    public MediaInfo(int streamType, List<MediaTrack> mediaTracks, long streamDuration) {
        this.streamType = streamType;
        this.mediaTracks = mediaTracks;
        this.streamDuration = streamDuration;
    }

    public int getStreamType() {
        return streamType;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public long getStreamDuration() {
        return streamDuration;
    }
}
