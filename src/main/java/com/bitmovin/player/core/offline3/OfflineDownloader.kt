/*
 * Manages the download of one piece of offline content's thumbnail track and runs a shared
 * lifecycle for subclasses. Construction starts a background HandlerThread, registers the
 * pause/resume, download-change and progress listeners, then posts DownloadHelper.prepare to that
 * thread. After a successful prepare, initializeState reads the persisted track states and replays
 * each stored download through the same listener path used for live changes. A read-write lock
 * guards the released flag: the prepare and download handlers take the read lock and return early
 * once released, while release takes the write lock to tear everything down. Progress, errors and
 * pause/resume are forwarded to the single registered OfflineContentManagerListener.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.download.state.DownloadTrackState
import com.bitmovin.player.core.download.state.DownloadTrackStateFile
import com.bitmovin.player.core.download.state.DownloadTrackStateFileFactory
import com.bitmovin.player.core.download.state.ThumbDownloadAction
import com.bitmovin.player.core.factory.WarningCallback
import com.bitmovin.player.core.media2.StreamMimeType
import com.bitmovin.player.core.media2.toUri
import com.bitmovin.player.core.network.NetworkDataSourceFactory
import com.bitmovin.player.core.offline2.OfflineSourceFactory
import com.bitmovin.player.core.offline2.contentDataFile
import com.bitmovin.player.core.offline2.dataFile
import com.bitmovin.player.core.offline2.serializeOfflineContent
import com.bitmovin.player.core.offline2.toDataSpecMapper
import com.bitmovin.player.core.offline4.OfflineOptionsInfo
import com.bitmovin.player.core.offline4.ThumbnailOfflineEntry
import com.bitmovin.player.core.offline7.OfflineDownloadManager
import com.bitmovin.player.core.offline7.PauseResumeListener
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Base implementation of [OfflineContentManager2] for downloading and managing offline content and its thumbnail track.
 */
internal abstract class OfflineDownloader(
    val offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    val downloadType: String,
    warningCallback: WarningCallback
) : OfflineContentManager2 {
    /**
     * Set to true once prepare and state loading have finished, and cleared again by a prepare
     * error; isRunning reports this value directly.
     */
    private var initialized = false
    /**
     * Set on a prepare error and cleared by a later successful initializeState, so isPrepared
     * needs initialized to be true and this to be false.
     */
    private var failed = false
    /**
     * Holds the last pause/resume notification, so repeated onPause or onResume calls reach the
     * listener only once each.
     */
    private var paused = false
    /**
     * Set once, under the write lock, in release; the lock-guarded handlers check it and return
     * early so that they never touch torn-down resources.
     */
    private var released = false

    private var listener: OfflineContentManagerListener? = null

    private val upstreamFactory: DataSource.Factory = NetworkDataSourceFactory(
        context,
        userAgent,
        null,
        warningCallback,
    )
    /**
     * Reads from the content's on-disk cache and falls back to the network factory on a miss; when
     * the content supplies a resource identifier callback, that callback also decides the cache
     * keys.
     */
    private val cacheFactory = CacheDataSource.Factory().apply {
        setCache(SimpleCacheProvider.getCache(offlineContent.dataFile))
        setUpstreamDataSourceFactory(upstreamFactory)
        offlineContent.resourceIdentifierCallback?.let {
            setCacheKeyFactory(it.toDataSpecMapper())
        }
    }
    val uri: Uri = offlineContent.sourceConfig.url.toUri()

    /**
     * DownloadHelper is used for parsing source information and setting proper tracks for the
     * download operation that is about to be started.
     */
    val downloadHelper = createDownloadHelper(cacheFactory, context)
    /**
     * Persisted track states for this content, read in loadTrackStates after prepare.
     */
    private val trackStateStorage: DownloadTrackStateFile =
        DownloadTrackStateFileFactory.create(offlineContent.contentDataFile)
    /**
     * The prepare, initialization and download handlers hold the read lock, so they can run
     * alongside each other; release takes the write lock, so it waits for running handlers and
     * blocks new ones.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * State of the thumbnail download.
     */
    @JvmField
    protected var state: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    private val downloadManager: OfflineDownloadManager =
        OfflineDownloadManagerFactory.createDownloadManager(offlineContent, context, userAgent, warningCallback)
    /**
     * Keeps the request ids added by applyDownload and removed by removeDownload, and reports
     * progress to progressCallback once that callback is set in init.
     */
    val downloadTracker: DownloadProgressTracker = downloadManager.createProgressTracker(1000L)
    /**
     * Background thread whose handler runs prepare and postUpdate work; it is quit in release.
     */
    private val trackStateThread = HandlerThread("trackStateIOHandler")
    private val handler: Handler

    /**
     * Forwards the manager's pause and resume to onPause and onResume, which drop duplicates
     * through paused before notifying the listener.
     */
    private val pauseResumeListener: PauseResumeListener = object : PauseResumeListener {
        override fun onResume() {
            this@OfflineDownloader.onResume()
        }

        override fun onPause() {
            this@OfflineDownloader.onPause()
        }

    }

    /**
     * Routes manager events into the lock-guarded handlers; a failed download goes only to
     * handleDownloadFailure and skips handleDownloadChanged. loadDownloads also calls
     * onDownloadChanged directly, with a null exception.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onInitialized(downloadManager: DownloadManager) {
            handleDownloadManagerInitialized()
        }

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            if (download.state == Download.STATE_FAILED) {
                handleDownloadFailure(download, finalException)
                return
            }

            handleDownloadChanged(download)
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            handleDownloadRemoved(download)
        }
    }

    /**
     * Progress is treated as a percentage: at 100 or more, completion is reported after the
     * progress value and the tracker is then reset.
     */
    private val progressCallback: (Float) -> Unit = { progress ->
        onProgress(progress)
        if (progress >= 100f) {
            onProgressComplete()
            downloadTracker.reset()
        }
    }

    /**
     * A successful prepare leads to initializeState and a failed one to onError; both run under
     * the read lock and are ignored after release.
     */
    private val prepareCallback = object : DownloadHelper.Callback {
        override fun onPrepared(helper: DownloadHelper) {
            initializeState()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            onError(e)
        }
    }

    init {
        trackStateThread.start()
        // The handler needs the looper of the started thread
        handler = trackStateThread.createHandler()
        // Listeners are attached before prepare is posted; prepare then runs on trackStateThread,
        // while initialize is called synchronously on the constructing thread.
        downloadManager.addPauseResumeListener(pauseResumeListener)
        downloadManager.addListener(downloadListener)
        downloadTracker.setListener(progressCallback)
        handler.post { downloadHelper.prepare(prepareCallback) }
        initialize()
    }

    /**
     * Reads the persisted track states using the source parser factories; an IOException is
     * reported as FileAccessDenied with the file path, and onTrackStatesLoaded is then not called.
     */
    private fun loadTrackStates() {
        val trackStates = try {
            trackStateStorage.readTracks(*OfflineSourceFactory.PARSER_FACTORIES)
        } catch (e: IOException) {
            sendError(OfflineErrorCode.FileAccessDenied, trackStateStorage.file.absolutePath)
            return
        }

        onTrackStatesLoaded(trackStates)
    }

    /**
     * Replays each download in the manager's index through downloadListener as if it had just
     * changed, so stored downloads are tracked, or reported as failed, in the same way as live
     * ones; an IOException ends the replay without reporting an error.
     */
    private fun loadDownloads() {
        try {
            downloadManager.downloadIndex.downloads.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        downloadListener.onDownloadChanged(downloadManager, cursor.download, null)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    abstract fun onTrackStatesLoaded(trackStates: Array<DownloadTrackState>)
    abstract fun initialize()

    /**
     * Queued, downloading and removing requests are added to the tracker by request id. The
     * tracker is then started if hasActiveDownloads is true, and otherwise stopped and refreshed
     * once; for example, a completed download adds nothing, so with nothing else active the
     * tracker stops.
     */
    open fun applyDownload(download: Download) {
        when (download.state) {
            Download.STATE_QUEUED,
            Download.STATE_DOWNLOADING,
            Download.STATE_REMOVING -> {
                downloadTracker.trackTask(download.request.id)
            }
            else -> {}
        }
        if (downloadTracker.hasActiveDownloads()) {
            downloadTracker.start()
        } else {
            downloadTracker.stop()
            downloadTracker.refresh()
        }
    }

    /**
     * Stops tracking the removed request id, and stops the tracker once hasActiveDownloads reports
     * false.
     */
    open fun removeDownload(download: Download) {
        downloadTracker.untrackTask(download.request.id)
        if (!downloadTracker.hasActiveDownloads()) {
            downloadTracker.stop()
        }
    }

    open fun onDownloadError(download: Download, e: Exception?) {
        // 1001 is reported when there is not enough storage left
        if (download.failureReason == 1001) {
            sendError(OfflineErrorCode.InsufficientStorage)
        } else {
            sendError(OfflineErrorCode.DownloadFailed, e?.message, e)
        }
    }

    open fun resumeDownloads() {
        downloadTracker.refresh()
    }

    /**
     * onResume and onPause only notify the listener when the paused flag actually flips.
     */
    fun onResume() {
        if (!paused) return
        paused = false
        listener?.onResume()
    }

    fun onPause() {
        if (paused) return
        paused = true
        listener?.onPause()
    }

    /**
     * Stream ids are built by getTaskId from a postfix and this content; the StreamKey overload
     * uses the key's string form as the postfix.
     */
    private fun getStreamId(postfix: String): String = getTaskId(postfix, offlineContent)
    fun getStreamId(streamKey: StreamKey): String = getStreamId(streamKey.toStreamKeyString())

    /**
     * Runs on the background thread and resumes downloads only when the tracker already reports
     * progress above zero.
     */
    private fun postUpdate() {
        handler.post {
            if (downloadTracker.calculateProgress() > 0.0) {
                resumeDownloads()
            }
        }
    }

    fun onDownloadFinished() {
        listener?.onDownloadFinished()
    }

    /**
     * Runs after a successful prepare: subclass onStart, then track states, then the replayed
     * downloads, and only then marks the downloader prepared. postUpdate is issued here only if
     * the manager is already initialized; otherwise handleDownloadManagerInitialized issues it
     * later.
     */
    private fun initializeState() {
        val readLock = lock.readLock()
        readLock.withLock {
            if (released) return
            onStart()
            loadTrackStates()
            loadDownloads()
            initialized = true
            failed = false

            if (downloadManager.isInitialized) {
                postUpdate()
            }
        }
    }

    /**
     * Ignored until initializeState has set initialized, which covers the case where the manager
     * finishes initializing before prepare does.
     */
    private fun handleDownloadManagerInitialized() {
        val readLock = lock.readLock()
        readLock.withLock {
            if (released || !isRunning()) return
            postUpdate()
        }
    }

    /**
     * Resets the thumbnail state to NotDownloaded and reports whether that changed it: a previous
     * state of NotDownloaded gives false, and any other state gives true.
     */
    fun hasStateChanged(): Boolean {
        val previousState = state
        state = OfflineOptionEntryState.NotDownloaded

        return previousState != state
    }

    override fun registerListener(listener: OfflineContentManagerListener?) {
        this.listener = listener
    }

    /**
     * Releases all resources held by this downloader.
     */
    override fun release() {
        // If this thread holds the write lock, it keeps its read holds. Otherwise its read holds
        // are dropped first, because a ReentrantReadWriteLock cannot upgrade a held read lock to
        // the write lock, and they are taken again in finally. For example, a release called
        // inside handleDownloadChanged holds one read lock, so it unlocks once and relocks once.
        val readHoldCount = if (lock.writeHoldCount > 0) {
            0
        } else {
            lock.readHoldCount
        }

        val readLock = lock.readLock()
        repeat(readHoldCount) {
            readLock.unlock()
        }
        val writeLock = lock.writeLock()
        writeLock.lock()
        try {
            // A second release does nothing.
            if (released) return
            released = true
            listener = null
            downloadManager.removeListener(downloadListener)
            downloadManager.removePauseResumeListener(pauseResumeListener)
            downloadTracker.setListener(null)
            downloadTracker.reset()
            downloadTracker.quit()
            // Pending prepare or postUpdate work is dropped before the thread quits.
            handler.removeCallbacksAndMessages(null)
            trackStateThread.quit()
        } finally {
            // Read holds are restored before the write lock is released, which
            // ReentrantReadWriteLock allows as a downgrade.
            repeat(readHoldCount) {
                readLock.lock()
            }
            writeLock.unlock()
        }
    }

    private fun handleDownloadChanged(download: Download) {
        val readLock = lock.readLock()
        readLock.withLock {
            if (released) return
            applyDownload(download)
        }
    }

    private fun handleDownloadRemoved(download: Download) {
        val readLock = lock.readLock()
        readLock.withLock {
            if (released) return
            removeDownload(download)
        }
    }

    private fun handleDownloadFailure(download: Download, e: Exception?) {
        val readLock = lock.readLock()
        readLock.withLock {
            if (released) return
            onDownloadError(download, e)
        }
    }

    fun onProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    fun onProgressComplete() {
        listener?.onProgressComplete()
    }

    fun sendError(
        code: OfflineErrorCode,
        message: String? = null,
        e: Exception? = null
    ) {
        listener?.onError(code, message, e)
    }

    /**
     * Handles a prepare failure: marks the downloader as not running and failed, then reports a
     * General error with the exception's message.
     */
    private fun onError(e: Exception) {
        val readLock = lock.readLock()
        readLock.withLock {
            if (released) return
            initialized = false
            failed = true
            sendError(OfflineErrorCode.General, e.localizedMessage, e)
        }
    }

    /**
     * Only thumbnail actions change state, which is taken from the track state's version; other
     * actions leave it unchanged and return false.
     */
    fun updateFromTrackState(trackState: DownloadTrackState): Boolean {
        val updated = when (trackState.action) {
            is ThumbDownloadAction -> {
                state = trackState.version.toOfflineState()
                true
            }
            else -> false
        }

        return updated
    }

    /**
     * Maps the download's state onto the current thumbnail state through resolveState and reports
     * whether the state changed.
     */
    fun updateStateFrom(download: Download): Boolean {
        val previousState = state
        state = resolveState(previousState, download.state)
        return previousState != state
    }

    abstract fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper

    /**
     * Null when the source has no thumbnail track; otherwise an entry for that track carrying the
     * current state.
     */
    fun getThumbnailState(): OfflineOptionsInfo? {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack
        return if (thumbnailTrack != null) {
            ThumbnailOfflineEntry(thumbnailTrack.id, state = state)
        } else {
            null
        }
    }

    open fun onStart() {}
    /**
     * Reports true only after a successful prepare.
     */
    override fun isPrepared(): Boolean = initialized && !failed
    override fun isRunning(): Boolean = initialized

    /**
     * Only a Delete action on an existing thumbnail track yields the thumb identifier; any other
     * case, including a missing track or option, gives an empty list.
     */
    override fun getTrackIdentifiers(offlineContentOptions: OfflineContentOptions): List<String> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack
        val thumbnailOption = offlineContentOptions.thumbnailOption

        if (thumbnailTrack == null || thumbnailOption == null) {
            return emptyList()
        }

        return when (thumbnailOption.action) {
            OfflineOptionEntryAction.Delete -> listOf(THUMB_TRACK_IDENTIFIER)
            else -> emptyList()
        }
    }

    /**
     * Only a Download action produces a request: a single WebVTT request for the thumbnail URL,
     * with an id built from the thumb identifier and the serialized content as its data.
     */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack
        val thumbnailOption = offlineContentOptions.thumbnailOption

        if (thumbnailTrack == null || thumbnailOption == null) {
            return emptyList()
        }

        val data = offlineContent.serializeOfflineContent()

        return when (thumbnailOption.action) {
            OfflineOptionEntryAction.Download -> listOf(
                DownloadRequest.Builder(getStreamId(THUMB_TRACK_IDENTIFIER), Uri.parse(thumbnailTrack.url))
                    .setMimeType(StreamMimeType.TextMimeType.WebVtt.mimeType)
                    .setData(data)
                    .build()
            )
            else -> emptyList()
        }
    }

}

/**
 * Postfix used for the thumbnail's task id and as its track identifier.
 */
private const val THUMB_TRACK_IDENTIFIER = "thumb"
