/*
 * Extends AdConfig. position is free text, and skippableAfter may be null.
 */
package com.bitmovin.player.api.advertising

/**
 * Configuration of one ad break: where it plays ("pre", "post", a time in seconds or a
 * percentage) and after how many seconds it may be skipped.
 */
interface AdBreakConfig : AdConfig {
    val id: String
    val position: String
    val skippableAfter: Double?
}
