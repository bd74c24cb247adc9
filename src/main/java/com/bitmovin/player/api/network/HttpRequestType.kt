/*
 * Classifies each request of the player. kotlinx serialization writes the constant names, so
 * renaming a constant changes its serialized form.
 */
package com.bitmovin.player.api.network

import kotlinx.serialization.Serializable

/**
 * What an HTTP request of the player loads.
 */
@Serializable
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaVideo,
    MediaAudio,
    MediaSubtitles,
    DrmLicenseWidevine,
    KeyHlsAes,
    Unknown,
}
