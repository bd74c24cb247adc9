/*
 * Source error codes start at 2000, with the DRM failures grouped from 2100 up.
 */
package com.bitmovin.player.api.deficiency

/**
 * Codes of errors that concern one source.
 */
enum class SourceErrorCode(override val value: Int) : ErrorCode {
    General(2000),
    DrmGeneral(2100),
    DrmRequestFailed(2101),
    DrmKeyExpired(2102),
    DrmUnsupported(2103),
}
