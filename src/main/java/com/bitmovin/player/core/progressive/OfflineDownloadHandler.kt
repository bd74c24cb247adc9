/*
 * Manages offline downloading of a single progressive MP4 video plus WebVTT thumbnails, on top of
 * OfflineDownloader with MP4 as the main MIME type. The video entry's status lives in
 * offlineState, separate from the base class's state. initialize clears it, stored track states
 * seed it, applyDownload advances it as download updates arrive, and removeDownload clears it.
 * getOptions reports it together with the thumbnail state. getTrackIdentifiers and
 * createDownloadRequests both address the video through the identifier built from StreamKey(0, 0,
 * 0), so a delete targets the same stream a download created.
 */
package com.bitmovin.player.core.progressive

import android.content.Context

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.download.state.DownloadTrackState
import com.bitmovin.player.core.factory.WarningCallback
import com.bitmovin.player.core.media2.StreamMimeType.TextMimeType
import com.bitmovin.player.core.media2.StreamMimeType.VideoMimeType
import com.bitmovin.player.core.media2.isSameMimeType
import com.bitmovin.player.core.offline2.serializeOfflineContent
import com.bitmovin.player.core.offline3.OfflineDownloader
import com.bitmovin.player.core.offline3.createThumbnailEntryGroup
import com.bitmovin.player.core.offline3.getVideoAction
import com.bitmovin.player.core.offline3.resolveState
import com.bitmovin.player.core.offline3.toOfflineState
import com.bitmovin.player.core.offline7.createDownloadHelperFromUri
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource

internal class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    warningCallback: WarningCallback
) : OfflineDownloader(
    offlineContent,
    userAgent,
    context,
    VideoMimeType.Mp4.mimeType,
    warningCallback
) {
    /**
     * Status of the MP4 video entry; it stays NotDownloaded until a stored track state or a
     * download update says otherwise.
     */
    private var offlineState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    override fun onTrackStatesLoaded(trackStates: Array<DownloadTrackState>) {
        trackStates.filterNotNull().forEach { trackState ->
            if (!registerListener(trackState)) {
                // Only track states for which registerListener returns false set offlineState; if
                // several do, the last one in the array wins.
                offlineState = trackState.version.toOfflineState()
            }
        }
    }

    override fun applyDownload(download: Download) {
        super.applyDownload(download)

        // Updates are routed by the request's MIME type: MP4 updates drive the video entry, WebVTT
        // updates drive the thumbnail entry, and any other type gets only the base handling above.
        if (isSameMimeType(download.request.mimeType, VideoMimeType.Mp4.mimeType)) {
            // resolveState combines the current entry state with the ExoPlayer download state, so
            // the new status depends on both, not on the download alone.
            val newState = offlineState.resolveState(download.state)
            val wasStateChanged = newState != offlineState
            // The base state is forced to NotDownloaded on every MP4 update; the video's actual
            // status is carried by offlineState, which getOptions reports.
            state = OfflineOptionEntryState.NotDownloaded
            offlineState = newState
            // The callback fires only when the resolved state changed and the download is in any
            // state other than STATE_COMPLETED; a change that reaches completion does not trigger
            // it here.
            if (wasStateChanged && download.state != Download.STATE_COMPLETED) onDownloadFinished()
        } else if (isSameMimeType(download.request.mimeType, TextMimeType.WebVtt.mimeType)) {
            val wasStateChanged = hasStateChanged(download)
            if (wasStateChanged && download.state != Download.STATE_COMPLETED) onDownloadFinished()
        }
    }

    override fun removeDownload(download: Download) {
        super.removeDownload(download)

        if (isSameMimeType(download.request.mimeType, VideoMimeType.Mp4.mimeType)) {
            offlineState = OfflineOptionEntryState.NotDownloaded
            // Removing the MP4 download resets both the entry state and the base state, so the
            // video option reads as not downloaded again.
            state = OfflineOptionEntryState.NotDownloaded
        } else if (isSameMimeType(download.request.mimeType, TextMimeType.WebVtt.mimeType)) {
            onThumbnailDownloadRemoved()
        }
    }

    override fun getOptions(): OfflineContentOptions {
        // getOptions throws IllegalStateException unless the downloader is running.
        check(isRunning) { "DownloadHandler not prepared" }
        val thumbnailState = thumbnailState
        return createThumbnailEntryGroup(offlineState, thumbnailState)
    }

    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        // The dataSourceFactory is not used here.
        return createDownloadHelperFromUri(uri, downloadType, context)
    }

    override fun getTrackIdentifiers(offlineContentOptions: OfflineContentOptions): List<String> {
        val trackIdentifiers = super.getTrackIdentifiers(offlineContentOptions).toMutableList()
        // If the options carry no action for the video entry, the base identifiers are returned
        // unchanged.
        val videoAction = offlineContentOptions.getVideoAction() ?: return trackIdentifiers
        if (videoAction == OfflineOptionEntryAction.Delete) {
            // A Delete action adds the video's stream id, built from the same StreamKey(0, 0, 0)
            // that createDownloadRequests uses, so it matches the request that downloaded it.
            trackIdentifiers += getStreamId(StreamKey(0, 0, 0))
        }
        return trackIdentifiers
    }

    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val downloadRequests = super.createDownloadRequests(offlineContentOptions).toMutableList()
        val serializedOfflineData = offlineContent.serializeOfflineContent()
        val videoAction = offlineContentOptions.getVideoAction() ?: return downloadRequests
        if (videoAction == OfflineOptionEntryAction.Download) {
            // The request is tagged with the MP4 MIME type, which applyDownload and removeDownload
            // later use to recognise it, and it carries the serialized offline content as its
            // data.
            downloadRequests += DownloadRequest.Builder(getStreamId(StreamKey(0, 0, 0)), uri)
                .setMimeType(VideoMimeType.Mp4.mimeType)
                .setData(serializedOfflineData)
                .build()
        }
        return downloadRequests
    }

    /**
     * Only offlineState is reset here; the base state and the thumbnail state are left as they
     * are.
     */
    override fun initialize() {
        offlineState = OfflineOptionEntryState.NotDownloaded
    }
}
