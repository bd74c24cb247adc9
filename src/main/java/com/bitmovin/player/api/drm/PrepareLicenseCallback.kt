/*
 * A fun interface, so a lambda can transform the license bytes.
 */
package com.bitmovin.player.api.drm

/**
 * Changes a DRM license response before it is used.
 */
fun interface PrepareLicenseCallback {
    fun prepareLicense(license: ByteArray): ByteArray
}
