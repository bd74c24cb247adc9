/*
 * Many getters are default aliases that forward to one abstract method, so an implementation
 * overrides only the abstract ones and the aliases follow.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistOptions;

/**
 * The player's configuration and the facts about the player and the app that its services report.
 */
public interface ConfigService {
    PlayerConfig getConfig();

    /**
     * get, config and getPlayerConfig all return getConfig(), so overriding getConfig changes all
     * three.
     */
    default PlayerConfig get() {
        return getConfig();
    }

    default PlayerConfig config() {
        return getConfig();
    }

    default PlayerConfig getPlayerConfig() {
        return getConfig();
    }

    PlaylistOptions getPlaylistOptions();

    default PlaylistOptions getPlaylistConfig() {
        return getPlaylistOptions();
    }

    /**
     * Replaces the options that getPlaylistOptions and getPlaylistConfig return.
     */
    void setOptions(PlaylistOptions options);

    String getSdkVersion();

    String getVersion();

    String getPackageName();

    String getPlatformType();

    String getIntegrationLanguage();

    String licenseUrl();

    long licenseDelayBaseMillis();

    long requestTimeoutMillis();

    /**
     * The deepest time shift, in seconds and negative, up to which a remote player may time shift.
     */
    double getTimeShiftLimit();

    /**
     * How far, in seconds, the playhead may lie before the DVR window's start before the window
     * counts as exceeded.
     */
    double getDvrTolerance();
}
