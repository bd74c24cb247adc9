package com.bitmovin.player.offline.service

import android.content.Context
import android.net.Uri
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.drm.DrmFileStore
import com.bitmovin.player.core.events.EventEmitter2
import com.bitmovin.player.core.media2.StreamMimeType
import com.bitmovin.player.core.offline2.buildUserAgent
import com.bitmovin.player.core.offline2.contentDataFile
import com.bitmovin.player.core.offline2.contentPath
import com.bitmovin.player.core.offline2.dataFile
import com.bitmovin.player.core.offline2.drmFile
import com.bitmovin.player.core.offline2.serializeOfflineContent
import com.bitmovin.player.core.offline2.thumbDirectory
import com.bitmovin.player.core.offline2.thumbVttFile
import com.bitmovin.player.core.offline3.StreamKeyStateStore
import com.bitmovin.player.core.offline3.createThumbnailEntryGroup
import com.bitmovin.player.core.offline3.findStreamKey
import com.bitmovin.player.core.offline3.getStreamKeyString
import com.bitmovin.player.core.offline3.getTaskId
import com.bitmovin.player.core.offline3.getTrackType
import com.bitmovin.player.core.offline3.resolveState
import com.bitmovin.player.core.offline4.AudioOfflineEntry
import com.bitmovin.player.core.offline4.OfflineOptionsHolder
import com.bitmovin.player.core.offline4.OfflineOptionsInfo
import com.bitmovin.player.core.offline4.OfflineStreamEntry
import com.bitmovin.player.core.offline4.TextOfflineEntry
import com.bitmovin.player.core.offline4.ThumbnailOfflineEntry
import com.bitmovin.player.core.offline4.VideoOfflineEntry
import com.bitmovin.player.core.offline4.toOptionEntries
import com.bitmovin.player.core.offline6.NetworkConnectivityChecker
import com.bitmovin.player.core.offline6.OfflineContentController
import com.bitmovin.player.core.offline6.computeSize
import com.bitmovin.player.core.offline7.createDownloadHelperFromUriWithFactory
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The offline content controller of one piece of offline content: it finds what can be downloaded
 * with ExoPlayer's DownloadHelper, hands downloads and removals to the download service
 * [downloadServiceClass], and follows the downloads of this content in the process's download
 * manager to keep the options' states and to report progress, completion, suspension and errors.
 *
 * Download ids are the content's path followed by the stream key ("period:group:stream") of the
 * track, or by "thumb" for the thumbnails.
 */
internal class DefaultOfflineContentController(
    private val offlineContent: OfflineContent,
    offlineContentManagerListener: OfflineContentManagerListener,
    private val eventEmitter: EventEmitter2,
    context: Context,
    private val downloadServiceClass: Class<out BitmovinDownloadService>,
    private val networkConnectivityChecker: NetworkConnectivityChecker,
    private val requestDrmLicenseInfo: () -> DrmLicenseInformation,
    scopeProvider: ScopeProvider,
) : OfflineContentController, DownloadManager.Listener {
    private val context: Context = context.applicationContext
    private var listener: OfflineContentManagerListener? = offlineContentManagerListener
    private val scope = scopeProvider.createMainScope("OfflineContentController")
    private val downloadManager = BitmovinDownloadService.getDownloadManager(this.context)
    private val sourceConfig get() = offlineContent.sourceConfig
    private val taskIdPrefix = getTaskId("", offlineContent)

    private val streamKeyStates = StreamKeyStateStore()
    private var progressiveState = OfflineOptionEntryState.NotDownloaded
    private var thumbnailState = OfflineOptionEntryState.NotDownloaded

    private var downloadHelper: DownloadHelper? = null
    private var prepared = false
    private var preparing = false
    private var released = false
    private var progressJob: Job? = null
    private var completedReported = false

    init {
        downloadManager.addListener(this)
        loadStoredDownloads()
    }

    /**
     * Asks for the options; they arrive at the listener, at once when the source was prepared
     * before, else once it is.
     */
    override val options: Unit
        get() {
            checkNotReleased()
            when {
                prepared -> notifyOptionsAvailable()
                preparing -> Unit
                sourceConfig.type == SourceType.Progressive -> {
                    prepared = true
                    notifyOptionsAvailable()
                }
                else -> prepare()
            }
        }

    override fun getOfflineSourceConfig(): OfflineSourceConfig {
        checkNotReleased()
        val drmId = DrmFileStore(offlineContent.drmFile).read()
        if (drmId != null && requestDrmLicenseInfo().licenseDuration <= 0) {
            throw DrmLicenseKeyExpiredException("The offline DRM license of ${offlineContent.contentID} has expired")
        }
        return OfflineSourceConfig(
            sourceConfig.url,
            sourceConfig.type,
            drmId,
            offlineContent.dataFile,
            offlineContent.contentDataFile,
        ).apply {
            title = sourceConfig.title
            drmConfig = sourceConfig.drmConfig
            if (thumbnailState == OfflineOptionEntryState.Downloaded) {
                thumbnailTrack = ThumbnailTrack(Uri.fromFile(offlineContent.thumbVttFile).toString())
            }
            resourceIdentifierCallback = offlineContent.resourceIdentifierCallback
        }
    }

    /**
     * Starts a download for each entry whose action is Download and a removal for each whose
     * action is Delete, then clears the actions.
     */
    @Throws(NoConnectionException::class)
    override fun process(contentOptions: OfflineContentOptions) {
        checkNotReleased()
        val entries = contentOptions.toOptionEntries() + listOfNotNull(contentOptions.thumbnailOption)
        val downloads = entries.filter { it.action == OfflineOptionEntryAction.Download }
        val deletions = entries.filter { it.action == OfflineOptionEntryAction.Delete }
        if (downloads.isNotEmpty() && !networkConnectivityChecker.isNetworkAvailable()) {
            throw NoConnectionException("No network connection available")
        }
        if (downloads.isNotEmpty()) {
            val data = offlineContent.serializeOfflineContent()
            downloads.forEach {
                DownloadService.sendAddDownload(context, downloadServiceClass, createDownloadRequest(it, data), false)
            }
            completedReported = false
        }
        deletions.forEach {
            DownloadService.sendRemoveDownload(context, downloadServiceClass, taskIdOf(it), false)
        }
        entries.forEach { it.action = null }
    }

    override fun suspend() {
        checkNotReleased()
        DownloadService.sendPauseDownloads(context, downloadServiceClass, false)
    }

    override fun resume() {
        checkNotReleased()
        DownloadService.sendResumeDownloads(context, downloadServiceClass, false)
    }

    override fun getUsedStorage(): Long = computeSize(File(offlineContent.contentPath))

    /**
     * Removes every download of this content and the thumbnails and track states it left.
     */
    override fun deleteAll() {
        checkNotReleased()
        ownDownloads().forEach {
            DownloadService.sendRemoveDownload(context, downloadServiceClass, it.request.id, false)
        }
        offlineContent.thumbDirectory.deleteRecursively()
        offlineContent.contentDataFile.delete()
        streamKeyStates.clear()
        progressiveState = OfflineOptionEntryState.NotDownloaded
        thumbnailState = OfflineOptionEntryState.NotDownloaded
    }

    override fun release() {
        if (released) return
        released = true
        downloadManager.removeListener(this)
        downloadHelper?.release()
        downloadHelper = null
        scope.cancel()
        listener = null
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        if (released || !download.isOwn()) return
        applyDownload(download)
        if (download.state == Download.STATE_FAILED) {
            val code = OfflineErrorCode.DownloadFailed
            eventEmitter.emit(OfflineEvent.Error(code, "Download ${download.request.id} failed: ${finalException?.message}", finalException))
        }
        reportProgress()
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        if (released || !download.isOwn()) return
        applyState(download, OfflineOptionEntryState.NotDownloaded)
        reportProgress()
    }

    override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {
        if (released || ownDownloads().none { it.state != Download.STATE_COMPLETED }) return
        if (downloadsPaused) {
            listener?.onSuspended(sourceConfig)
        } else {
            listener?.onResumed(sourceConfig)
        }
    }

    private fun prepare() {
        val mimeType = when (sourceConfig.type) {
            SourceType.Dash -> StreamMimeType.Dash.mimeType
            SourceType.Hls -> StreamMimeType.Hls.mimeType
            else -> StreamMimeType.SmoothStreaming.mimeType
        }
        val dataSourceFactory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory().setUserAgent(buildUserAgent(context)),
        )
        val helper = createDownloadHelperFromUriWithFactory(Uri.parse(sourceConfig.url), mimeType, context, dataSourceFactory)
        downloadHelper = helper
        preparing = true
        helper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                preparing = false
                if (released) return
                prepared = true
                notifyOptionsAvailable()
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                preparing = false
                downloadHelper = null
                helper.release()
                if (released) return
                eventEmitter.emit(OfflineEvent.Error(OfflineErrorCode.General, "Could not load ${sourceConfig.url}: ${e.message}", e))
            }
        })
    }

    private fun notifyOptionsAvailable() {
        listener?.onOptionsAvailable(sourceConfig, createOptions())
    }

    private fun createOptions(): OfflineContentOptions {
        val thumbnailEntry = sourceConfig.thumbnailTrack?.let {
            ThumbnailOfflineEntry(id = it.id, state = thumbnailState)
        }
        val helper = downloadHelper
        if (sourceConfig.type == SourceType.Progressive || helper == null) {
            return createThumbnailEntryGroup(progressiveState, thumbnailEntry)
        }
        val videoOptions = mutableListOf<OfflineOptionEntry>()
        val audioOptions = mutableListOf<OfflineOptionEntry>()
        val textOptions = mutableListOf<OfflineOptionEntry>()
        if (helper.periodCount > 0) {
            val trackGroups = helper.getTrackGroups(0)
            for (groupIndex in 0 until trackGroups.length) {
                val trackGroup = trackGroups[groupIndex]
                for (trackIndex in 0 until trackGroup.length) {
                    val streamKey = findStreamKey(helper, 0, trackGroup, trackIndex) ?: continue
                    val format = trackGroup.getFormat(trackIndex)
                    val state = streamKeyStates.getState(streamKey)
                    val mimeType = format.sampleMimeType ?: format.containerMimeType
                    when (getTrackType(format)) {
                        C.TRACK_TYPE_VIDEO -> videoOptions += VideoOfflineEntry(
                            format.id, format.bitrate, mimeType, format.codecs, format.language,
                            format.width, format.height, format.frameRate, streamKey, state,
                        )
                        C.TRACK_TYPE_AUDIO -> audioOptions += AudioOfflineEntry(
                            format.id, format.bitrate, mimeType, format.codecs, format.language,
                            format.channelCount, format.sampleRate, streamKey, state,
                        )
                        C.TRACK_TYPE_TEXT -> textOptions += TextOfflineEntry(
                            format.id, format.bitrate, mimeType, format.codecs, format.language, streamKey, state,
                        )
                    }
                }
            }
        }
        return OfflineOptionsHolder(videoOptions, audioOptions, textOptions, thumbnailEntry)
    }

    private fun createDownloadRequest(entry: OfflineOptionEntry, data: ByteArray): DownloadRequest {
        val thumbnailTrack = sourceConfig.thumbnailTrack
        if (entry is OfflineOptionsInfo && thumbnailTrack != null) {
            return DownloadRequest.Builder(taskIdOf(entry), Uri.parse(thumbnailTrack.url))
                .setMimeType(StreamMimeType.TextMimeType.WebVtt.mimeType)
                .setData(data)
                .build()
        }
        val builder = DownloadRequest.Builder(taskIdOf(entry), Uri.parse(sourceConfig.url)).setData(data)
        when (sourceConfig.type) {
            SourceType.Progressive -> builder.setMimeType(StreamMimeType.VideoMimeType.Mp4.mimeType)
            SourceType.Dash -> builder.setMimeType(StreamMimeType.Dash.mimeType)
            SourceType.Hls -> builder.setMimeType(StreamMimeType.Hls.mimeType)
            SourceType.Smooth -> builder.setMimeType(StreamMimeType.SmoothStreaming.mimeType)
        }
        if (sourceConfig.type != SourceType.Progressive && entry is OfflineStreamEntry) {
            builder.setStreamKeys(listOf(entry.streamKey))
        }
        return builder.build()
    }

    private fun taskIdOf(entry: OfflineOptionEntry): String = when {
        entry is OfflineOptionsInfo -> getTaskId(THUMBNAIL_POSTFIX, offlineContent)
        entry is OfflineStreamEntry && sourceConfig.type != SourceType.Progressive ->
            getTaskId(getStreamKeyString(entry.streamKey), offlineContent)
        else -> getTaskId(getStreamKeyString(PROGRESSIVE_STREAM_KEY), offlineContent)
    }

    private fun Download.isOwn(): Boolean {
        val id = request.id
        if (!id.startsWith(taskIdPrefix)) return false
        val postfix = id.substring(taskIdPrefix.length)
        return postfix == THUMBNAIL_POSTFIX || STREAM_KEY_PATTERN.matches(postfix)
    }

    private fun ownDownloads(): List<Download> {
        val downloads = mutableListOf<Download>()
        try {
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    if (cursor.download.isOwn()) downloads += cursor.download
                }
            }
        } catch (e: IOException) {
            eventEmitter.emit(OfflineEvent.Error(OfflineErrorCode.FileAccessDenied, "Could not read the downloads: ${e.message}", e))
        }
        return downloads
    }

    private fun loadStoredDownloads() {
        ownDownloads().forEach { applyDownload(it) }
    }

    private fun applyDownload(download: Download) {
        val newState = when (download.request.mimeType) {
            StreamMimeType.TextMimeType.WebVtt.mimeType -> resolveState(thumbnailState, download.state)
            StreamMimeType.VideoMimeType.Mp4.mimeType -> resolveState(progressiveState, download.state)
            else -> {
                download.request.streamKeys.forEach {
                    streamKeyStates.setState(it, resolveState(streamKeyStates.getState(it), download.state))
                }
                return
            }
        }
        applyState(download, newState)
    }

    private fun applyState(download: Download, state: OfflineOptionEntryState) {
        when (download.request.mimeType) {
            StreamMimeType.TextMimeType.WebVtt.mimeType -> thumbnailState = state
            StreamMimeType.VideoMimeType.Mp4.mimeType -> progressiveState = state
            else -> download.request.streamKeys.forEach { streamKeyStates.setState(it, state) }
        }
    }

    /**
     * Reports the combined progress of this content's downloads, polling once a second while any
     * of them runs, and the completion once all of them are done.
     */
    private fun reportProgress() {
        if (!notifyProgress()) {
            progressJob?.cancel()
            progressJob = null
        } else if (progressJob?.isActive != true) {
            progressJob = scope.launch {
                do {
                    delay(PROGRESS_INTERVAL_MILLIS)
                } while (notifyProgress())
            }
        }
    }

    /**
     * Tells the listener the mean progress of this content's downloads, in percent, and their
     * completion once all of them completed; returns whether any of them still runs.
     */
    private fun notifyProgress(): Boolean {
        if (released) return false
        val downloads = downloadManager.currentDownloads.filter { it.isOwn() && it.state != Download.STATE_REMOVING }
        if (downloads.isEmpty()) return false
        val progress = downloads.map {
            if (it.state == Download.STATE_COMPLETED) 100f else it.percentDownloaded.coerceAtLeast(0f)
        }.average()
        listener?.onProgress(sourceConfig, progress.toFloat())
        if (!completedReported && downloads.all { it.state == Download.STATE_COMPLETED }) {
            completedReported = true
            listener?.onCompleted(sourceConfig, createOptions())
        }
        return downloads.any { it.state == Download.STATE_QUEUED || it.state == Download.STATE_DOWNLOADING }
    }

    private fun checkNotReleased() {
        check(!released) { "You must not use the OfflineContentManager after it has been released." }
    }

    private companion object {
        const val THUMBNAIL_POSTFIX = "thumb"
        const val PROGRESS_INTERVAL_MILLIS = 1000L
        val PROGRESSIVE_STREAM_KEY = StreamKey(0, 0, 0)
        val STREAM_KEY_PATTERN = Regex("\\d+:\\d+:\\d+")
    }
}
