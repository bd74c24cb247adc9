/*
 * Tells progressive delivery of an ad media file from streaming delivery.
 */
package com.bitmovin.player.api.advertising.vast

/**
 * How an ad's media file is delivered.
 */
enum class MediaFileDeliveryType {
    Progressive,
    Streaming,
}
