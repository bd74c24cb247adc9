/*
 * Exposes whether offline downloads are licensed as a single Boolean flag.
 */
package com.bitmovin.player.core.offline

/**
 * Tells whether the player license allows offline downloads.
 */
internal interface OfflineLicenseGate {
    val isLicenseGranted: Boolean
}
