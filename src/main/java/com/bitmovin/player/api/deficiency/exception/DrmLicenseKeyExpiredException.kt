package com.bitmovin.player.api.deficiency.exception

/**
 * Thrown when the keys of a DRM license have expired.
 */
class DrmLicenseKeyExpiredException(message: String? = null) : Exception(message)
