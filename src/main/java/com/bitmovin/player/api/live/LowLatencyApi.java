/*
 * Getters and setters for low latency live playback. The measured latency can only be read, while
 * the target latency and the catch-up and fall-back configs can each be replaced.
 */
package com.bitmovin.player.api.live;

/**
 * Reads and sets the latency of a low latency live stream.
 */
public interface LowLatencyApi {
    /** The current latency in seconds. */
    double getLatency();

    /** The latency in seconds that playback aims at. */
    double getTargetLatency();

    void setTargetLatency(double targetLatency);

    /** How playback catches up when the latency is above the target. */
    LowLatencySynchronizationConfig getCatchupConfig();

    void setCatchupConfig(LowLatencySynchronizationConfig catchupConfig);

    /** How playback falls back when the latency is below the target. */
    LowLatencySynchronizationConfig getFallbackConfig();

    void setFallbackConfig(LowLatencySynchronizationConfig fallbackConfig);
}
