/*
 * Combines a scheduled ad break with IMA break configuration; the fallback index is null while the
 * main tag is in use.
 */
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreak

/**
 * A scheduled IMA ad break; [currentFallbackIndex] is the fallback tag in use, null for the main
 * tag.
 */
interface ImaAdBreak : AdBreak, ImaAdBreakConfig {
    val currentFallbackIndex: Int?
}
