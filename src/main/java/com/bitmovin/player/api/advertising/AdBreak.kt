/*
 * Extends AdConfig, so each break also carries the content time it replaces.
 */
package com.bitmovin.player.api.advertising

/**
 * A scheduled ad break: it plays at [scheduleTime] seconds and holds [ads].
 */
interface AdBreak : AdConfig {
    val id: String
    val scheduleTime: Double
    val ads: List<Ad>
}
