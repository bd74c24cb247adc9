package com.bitmovin.player.casting.data.caf

import com.bitmovin.player.core.session.ContentProtectionSystem

/**
 * The DRM configuration sent to the cast receiver.
 */
data class CafDrmConfig(
    val system: ContentProtectionSystem,
    val licenseUrl: String,
    val httpHeaders: Map<String, String>,
    val withCredentials: Boolean,
)
