/*
 * Shared shape of audio and video qualities; codec may be null.
 */
package com.bitmovin.player.api.media

/**
 * A quality of a media track; [bitrate] is in bits per second.
 */
interface Quality {
    val id: String
    val label: String
    val bitrate: Int
    val codec: String?
}
