package com.bitmovin.player.core.media2

/**
 * The wall-clock TimeProvider that ComponentFactory hands to the download helpers and
 * SessionSingletonProvider makes.
 */
internal class ManifestLoader : TimeProvider
