package com.bitmovin.player;

/**
 * Build constants of the player library.
 */
public final class BuildConfig {
    /** The version of the player, as reported with impressions and licence requests. */
    public static final String VERSION_NAME = "3.44.0";

    private BuildConfig() {
    }
}
