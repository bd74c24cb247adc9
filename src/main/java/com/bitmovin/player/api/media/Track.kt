/*
 * Shared shape of audio, subtitle and thumbnail tracks; url may be null.
 */
package com.bitmovin.player.api.media

/**
 * A track of a source.
 */
interface Track {
    val url: String?
    val label: String?
    val id: String
    val isDefault: Boolean
}
