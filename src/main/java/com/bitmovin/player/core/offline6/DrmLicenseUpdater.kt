/*
 * Starts DRM license updates for downloads by posting a download task to an IO handler, and turns
 * task failures into error codes for a callback. initialize() must run before any update starts,
 * since the handler, user agent and error callback are lateinit. Updates can be switched off with
 * setDisabled, and none start on SDK levels below 18. Results come back through one shared
 * listener: completion is only logged, while errors are mapped to an ErrorCode plus message
 * arguments and passed with the content id to the error callback.
 */
package com.bitmovin.player.core.offline6

import android.os.Handler
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.util.Log
import java.io.IOException

internal class DrmLicenseUpdater {

    private lateinit var ioHandler: Handler
    private lateinit var userAgent: String
    private lateinit var errorCallback: (String, ErrorCode, Array<String>) -> Unit

    private var disabled = false

    private val updateListener = object : OfflineDownloadTask.Callback {
        override fun onComplete(contentId: String, updated: Boolean) {
            Log.d("Bitmovin", "Finished DRM update for $contentId")
        }

        override fun onError(contentId: String, e: Exception) {
            // For example, a DrmSessionException with message m yields SourceErrorCode.DrmGeneral
            // with arguments [m], and an exception of any unlisted type yields
            // PlayerErrorCode.General with no arguments.
            val errorCodeMessageArgs: Pair<ErrorCode, Array<String>> = when (e) {
                is DrmSession.DrmSessionException ->
                    SourceErrorCode.DrmGeneral to arrayOf(e.message ?: "")
                is IOException ->
                    OfflineErrorCode.FileAccessDenied to arrayOf(e.message ?: "")
                is UnsupportedDrmException ->
                    SourceErrorCode.DrmUnsupported to emptyArray()
                else ->
                    PlayerErrorCode.General to emptyArray()
            }

            errorCallback(contentId, errorCodeMessageArgs.first, errorCodeMessageArgs.second)
        }
    }

    fun initialize(
        ioHandler: Handler,
        userAgent: String,
        errorCallback: (String, ErrorCode, Array<String>) -> Unit,
    ) {
        this.ioHandler = ioHandler
        this.userAgent = userAgent
        this.errorCallback = errorCallback
    }

    /**
     * Starts a DRM update for the given download right away if the download has completed.
     */
    fun onDownloadCompleted(offlineContent: OfflineContent, download: Download) {
        // Downloads in any other state are ignored, unlike updateDrmForDownload, which starts an
        // update regardless of state.
        if (!disabled && download.state == Download.STATE_COMPLETED) {
            val streamKeys = download.request.streamKeys
            startDrmUpdate(offlineContent, streamKeys)
        }
    }

    /**
     * Starts a DRM update for the stream keys of the given download.
     */
    fun updateDrmForDownload(offlineContent: OfflineContent, download: Download) {
        if (disabled) return
        val streamKeys = download.request.streamKeys
        startDrmUpdate(offlineContent, streamKeys)
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    private fun startDrmUpdate(offlineContent: OfflineContent, keySetIds: List<StreamKey>) {
        if (EnvironmentUtil.buildSdkInt < 18) return // DRM not available on SDKs below 18

        // The download's stream keys are passed on to the created task, which is then queued on
        // the IO handler.
        val downloadTask = createDownloadTask(offlineContent, userAgent, keySetIds)
        downloadTask.setListener(updateListener)
        ioHandler.post(downloadTask)
    }
}
