// Stand-in for the cast SDK's media status: what a receiver reports about the media it plays.
// With no receiver here, a status only exists where one is made from its parts.
package com.google.android.gms.cast;

/**
 * Keeps every status field exactly as its constructor gets it and never updates it, since no
 * receiver messages arrive; each getter hands back its stored value, the track id array included.
 */
public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    public static final int IDLE_REASON_FINISHED = 1;

    private final MediaInfo mediaInfo;
    private final int playerState;
    private final int idleReason;
    private final long streamPosition;
    private final double streamVolume;
    private final boolean mute;
    private final long[] activeTrackIds;
    private final int currentItemId;
    private final MediaLiveSeekableRange liveSeekableRange;

    public MediaStatus(MediaInfo mediaInfo, int playerState, int idleReason, long streamPosition, double streamVolume,
            boolean mute, long[] activeTrackIds, int currentItemId, MediaLiveSeekableRange liveSeekableRange) {
        this.mediaInfo = mediaInfo;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.streamPosition = streamPosition;
        this.streamVolume = streamVolume;
        this.mute = mute;
        this.activeTrackIds = activeTrackIds;
        this.currentItemId = currentItemId;
        this.liveSeekableRange = liveSeekableRange;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public double getStreamVolume() {
        return streamVolume;
    }

    public boolean isMute() {
        return mute;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public MediaLiveSeekableRange getLiveSeekableRange() {
        return liveSeekableRange;
    }
}
