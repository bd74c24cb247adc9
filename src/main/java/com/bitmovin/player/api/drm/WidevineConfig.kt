/*
 * Widevine DRM config over DrmConfig with a fixed system UUID. Its two byte callbacks are JVM
 * transient, so they are dropped when the config is serialized. The preferred security level is an
 * ordinary field, so it is kept.
 */
package com.bitmovin.player.api.drm

import java.util.UUID

/**
 * Widevine DRM configuration.
 */
class WidevineConfig(licenseUrl: String?) : DrmConfig(UUID, licenseUrl) {
    /** Changes the license request before it is sent. */
    @Transient
    var prepareMessageCallback: PrepareMessageCallback? = null

    /** Changes the license response before it is used. */
    @Transient
    var prepareLicenseCallback: PrepareLicenseCallback? = null

    /** The Widevine security level to ask for ("L1", "L3"), or null for the device default. */
    var preferredSecurityLevel: String? = null

    companion object {
        @JvmField
        val UUID: UUID = java.util.UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
