/*
 * Player error codes start at 1000; the player warnings use 1900 and up.
 */
package com.bitmovin.player.api.deficiency

/**
 * Codes of errors that concern the player as a whole.
 */
enum class PlayerErrorCode(override val value: Int) : ErrorCode {
    General(1000),
    LicenseKeyNotFound(1001),
    LicenseAuthenticationFailed(1002),
}
