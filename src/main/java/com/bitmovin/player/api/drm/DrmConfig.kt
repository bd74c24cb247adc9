/*
 * Base of the DRM configs, where each subclass supplies its system UUID. It is Serializable, and
 * WidevineConfig marks its callback fields @Transient, so they stay out of the serialized form.
 */
package com.bitmovin.player.api.drm

import java.io.Serializable
import java.util.UUID

/**
 * DRM configuration of a source: the DRM system [uuid], the license server URL and the HTTP
 * headers sent with license requests.
 */
abstract class DrmConfig(
    val uuid: UUID,
    val licenseUrl: String?,
) : Serializable {
    var httpHeaders: Map<String, String>? = null

    /** Whether an offline license is renewed when it expires. */
    var isLicenseRenewable: Boolean = true
}
