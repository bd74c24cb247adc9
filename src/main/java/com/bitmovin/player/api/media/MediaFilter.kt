/*
 * Filtering levels, declared in order from none to strictest.
 */
package com.bitmovin.player.api.media

/**
 * How strictly media that the device may not play is filtered out.
 */
enum class MediaFilter {
    None,
    Loose,
    Strict,
}
