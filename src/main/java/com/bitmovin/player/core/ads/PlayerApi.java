/*
 * Declares the commands and readings that a playback sends to whichever player is active, whether
 * local or cast. Implementations answer every call for their own player, and the times in the
 * position, time shift and offset readings are in seconds.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

/**
 * One player that a playback routes its calls to: the local player, or the player of a cast
 * session. Times are in seconds.
 */
public interface PlayerApi {
    void play();

    void pause();

    void seek(double position);

    void timeShift(double offset);

    void skipAd();

    void scheduleAd(AdItem adItem);

    /**
     * isAd and the state flags are primitive booleans, so every implementation must answer them;
     * only getLiveOffset can report an unknown value.
     */
    boolean isAd();

    boolean isPaused();

    boolean isPlaying();

    boolean isStalled();

    boolean isLive();

    double getCurrentTime();

    double getMaxTimeShift();

    double getTimeShift();

    /**
     * The distance to the live edge, or null when it is not known.
     */
    Double getLiveOffset();

    float getPlaybackSpeed();

    int getDroppedVideoFrames();

    float getCurrentVideoFrameRate();

    VideoQuality getPlaybackVideoData();

    AudioQuality getPlaybackAudioData();

    double getPlaybackTimeOffsetToRelativeTime();

    double getPlaybackTimeOffsetToAbsoluteTime();

    LowLatencyApi getLowLatency();
}
