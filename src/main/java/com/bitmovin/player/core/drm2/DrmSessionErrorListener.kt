/*
 * Turns DRM session manager errors reported by ExoPlayer into source errors. Each error is logged
 * with its stack trace and then reported once to the deficiency service.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.core.factory.DeficiencyService2
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.KeysExpiredException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class DrmSessionErrorListener(
    private val deficiencyService: DeficiencyService2,
) : DrmSessionEventListener {
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {
        DrmLogger.logger.error(error.message, error)
        // The exception type picks the code. An HTTP failure passes its status as text, so 403
        // becomes "403". Expired keys get DrmKeyExpired with no message. Anything else gets
        // DrmGeneral with the exception message, or an empty string if there is none.
        when (error) {
            is HttpDataSource.InvalidResponseCodeException -> deficiencyService.reportError(
                SourceErrorCode.DrmRequestFailed,
                error,
                error.responseCode.toString(),
            )
            is KeysExpiredException -> deficiencyService.reportError(SourceErrorCode.DrmKeyExpired, error)
            else -> deficiencyService.reportError(SourceErrorCode.DrmGeneral, error, error.message ?: "")
        }
    }
}
