/*
 * Offline warning codes start at 3900, above all offline error codes.
 */
package com.bitmovin.player.api.deficiency

/**
 * Codes of warnings that concern offline content.
 */
enum class OfflineWarningCode(override val value: Int) : ErrorCode {
    General(3900),
    DrmGeneral(3901),
    DrmLicenseReleaseFailed(3902),
}
