/*
 * Offline error codes start at 3000, with the DRM codes from 3100; the offline warnings use 3900
 * and up.
 */
package com.bitmovin.player.api.deficiency

/**
 * Codes of errors that concern offline content.
 */
enum class OfflineErrorCode(override val value: Int) : ErrorCode {
    General(3000),
    FileAccessDenied(3001),
    InsufficientStorage(3002),
    DownloadFailed(3003),
    DrmGeneral(3100),
    DrmUnsupported(3101),
}
