/*
 * onError carries an OfflineErrorCode together with an optional message and an optional causing
 * exception, and either of these may be null.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.OfflineErrorCode

/**
 * Told by an [OfflineContentManager2] about its downloads: pause and resume, a finished download,
 * the combined progress in percent and its end, and errors.
 */
internal interface OfflineContentManagerListener {
    fun onResume()

    fun onPause()

    fun onDownloadFinished()

    fun onProgress(progress: Float)

    fun onProgressComplete()

    fun onError(code: OfflineErrorCode, message: String?, e: Exception?)
}
