/*
 * Adds a duration and an optional skip offset to the base Ad data.
 */
package com.bitmovin.player.api.advertising

/**
 * An ad that replaces the content while it plays; [duration] and [skippableAfter] are in seconds.
 */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
}
