package com.bitmovin.player.core.livedge;

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.playback.PlaybackService;

/**
 * Live playback timing and latency control; as a Disposable it should be disposed once it is no
 * longer needed.
 */
public interface LiveLatencyController extends Disposable {
    void addListener(PlaybackService playbackService);

    LowLatencySynchronizationConfig getCatchupConfig();

    double getDuration();

    LowLatencySynchronizationConfig getFallbackConfig();

    double getLatency();

    double getMaxTimeShift();

    double getPlaybackRate();

    double getTargetLatency();

    double getTimeShift();

    void setCatchupConfig(LowLatencySynchronizationConfig lowLatencySynchronizationConfig);

    void setFallbackConfig(LowLatencySynchronizationConfig lowLatencySynchronizationConfig);

    /**
     * Sets the latency the controller aims for, in the same unit that getLatency reports.
     */
    void setTargetLatency(double d);
}
