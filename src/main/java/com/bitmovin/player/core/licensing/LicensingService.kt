/*
 * status reads the current LicenseStatus, validateLicense starts a check, and initialize is a
 * default that only calls validateLicense.
 */
package com.bitmovin.player.core.licensing

import com.bitmovin.player.base.internal.Disposable

/**
 * Validates the player license with the license server.
 */
internal interface LicensingService : Disposable {
    val status: LicenseStatus

    fun validateLicense()

    /** Starts the validation when the player is created. */
    fun initialize() = validateLicense()
}
