/*
 * Maps request body types to MIME strings; only JSON is defined.
 */
package com.bitmovin.player.core.playback

internal enum class ContentType(val mimeType: String) {
    Json("application/json"),
}
