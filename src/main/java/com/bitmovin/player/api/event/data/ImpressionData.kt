package com.bitmovin.player.api.event.data

/**
 * An impression that was reported for the player.
 */
data class ImpressionData(
    val version: String,
    val domain: String,
    val key: String,
    val platform: String,
)
