/*
 * Mime type and bitrates of an ad's media file, each possibly null.
 */
package com.bitmovin.player.api.advertising

/**
 * Details of an ad's media file.
 */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}
