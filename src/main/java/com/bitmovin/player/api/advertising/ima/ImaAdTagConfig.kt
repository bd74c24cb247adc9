/*
 * Extends the ad tag config with fallback tags; the array is never null, so a tag without
 * fallbacks holds an empty array.
 */
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig

/**
 * An IMA ad tag with the [fallbackTags] that are tried when it fails.
 */
interface ImaAdTagConfig : AdTagConfig {
    val fallbackTags: Array<AdTag>
}
