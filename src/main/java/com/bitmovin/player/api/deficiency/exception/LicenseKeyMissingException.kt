package com.bitmovin.player.api.deficiency.exception

/**
 * Thrown when no player license key is set, neither in the player config nor in the manifest.
 */
class LicenseKeyMissingException : IllegalStateException("No player license key is set in the player config or the manifest.")
