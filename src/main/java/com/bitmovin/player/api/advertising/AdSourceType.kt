/*
 * Marked Serializable, so kotlinx.serialization can encode and decode these values.
 */
package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/**
 * The ad client that loads and plays an ad source.
 */
@Serializable
enum class AdSourceType {
    Ima,
    Progressive,
    Unknown,
}
