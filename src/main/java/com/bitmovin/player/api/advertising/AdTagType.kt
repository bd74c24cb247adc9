/*
 * Two named response formats, plus Unknown.
 */
package com.bitmovin.player.api.advertising

/**
 * The kind of response an ad tag gives.
 */
enum class AdTagType {
    Vast,
    Vmap,
    Unknown,
}
