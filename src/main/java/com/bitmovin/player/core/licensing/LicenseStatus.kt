/*
 * Three-state result of license validation; Controller is another name for the same enum.
 */
package com.bitmovin.player.core.licensing

/**
 * Where the validation of the player license stands.
 */
enum class LicenseStatus {
    Pending,
    Granted,
    Denied,
}

/** The license status, under the name the licensing service uses. */
typealias Controller = LicenseStatus
