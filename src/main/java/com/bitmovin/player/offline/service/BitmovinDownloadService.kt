package com.bitmovin.player.offline.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.core.download.state.DownloadState
import com.bitmovin.player.core.offline.DownloadStateStore
import com.bitmovin.player.core.offline2.OfflineNotificationFactory
import com.bitmovin.player.core.offline2.buildUserAgent
import com.bitmovin.player.core.offline2.dataFile
import com.bitmovin.player.core.offline3.SimpleCacheProvider
import com.bitmovin.player.core.offline3.toOfflineState
import com.bitmovin.player.core.offline5.deserialize
import com.bitmovin.player.core.offline6.DrmLicenseUpdater
import com.bitmovin.player.core.offline6.LicenseErrorHandler
import com.bitmovin.player.core.offline6.OfflineManagerFactory
import com.bitmovin.player.core.offline6.OfflineTrackStateUpdater
import com.bitmovin.player.core.offline7.OfflineDownloaderFactory
import com.bitmovin.player.core.offlinerequirements.OfflineRequirementsState
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.offline.DownloaderFactory
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.NotificationUtil
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import nl.renrivik.R

/**
 * The service that downloads offline content, on ExoPlayer's DownloadService. Its download manager
 * is one per process ([getDownloadManager]); the offline content a download belongs to travels in
 * the data of its request.
 *
 * Downloads run only while the player license allows them (the [LicenseErrorHandler] this service
 * creates enables the offline requirements once the license is granted) and the app has not
 * suspended them; without a license key in the manifest they never run.
 */
open class BitmovinDownloadService @JvmOverloads constructor(
    foregroundNotificationId: Int = FOREGROUND_NOTIFICATION_ID,
    private val channelId: String? = CHANNEL_ID,
    channelNameResourceId: Int = R.string.bitmovin_offline_download_channel_name,
) : DownloadService(
    foregroundNotificationId,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    channelId,
    channelNameResourceId,
    0,
) {
    private var licenseErrorHandler: LicenseErrorHandler? = null

    override fun onCreate() {
        super.onCreate()
        licenseErrorHandler = try {
            LicenseErrorHandler(this, this, channelId, LICENSE_ERROR_NOTIFICATION_ID)
        } catch (e: LicenseKeyMissingException) {
            // No key, no license: the offline requirements stay disabled.
            Log.e(TAG, "Offline downloads are disabled: ${e.message}")
            null
        }
        applyDownloadGate(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_RELOAD_CONFIGURATION -> applyOfflineConfig(getDownloadManager(this))
            // Pausing and resuming is the app's choice, which is kept; whether downloads then run
            // is decided together with the license below.
            ACTION_PAUSE_DOWNLOADS -> stateStore(this).setState(DownloadState.Suspended)
            ACTION_RESUME_DOWNLOADS -> stateStore(this).setState(DownloadState.Resumable)
        }
        applyDownloadGate(this)
        val handledIntent = when (intent?.action) {
            ACTION_RELOAD_CONFIGURATION, ACTION_PAUSE_DOWNLOADS, ACTION_RESUME_DOWNLOADS ->
                Intent(intent).setAction(ACTION_INIT)
            else -> intent
        }
        return super.onStartCommand(handledIntent, flags, startId)
    }

    override fun onDestroy() {
        licenseErrorHandler?.dispose()
        licenseErrorHandler = null
        super.onDestroy()
    }

    /**
     * Called when the license was denied: the downloads stop, and the service, idle now, may stop.
     */
    fun onIdle() {
        applyDownloadGate(this)
        invalidateForegroundNotification()
    }

    override fun getDownloadManager(): DownloadManager = getDownloadManager(this)

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        OfflineNotificationFactory.buildProgressNotification(
            this,
            android.R.drawable.stat_sys_download,
            channelId ?: CHANNEL_ID,
            null,
            null,
            downloads.mapNotNull { it.toDownloadState() }.toTypedArray(),
            0,
        )

    /**
     * Hands each download to the offline content it belongs to: a finished download gets its
     * track states written and its DRM license fetched, a removed one its track states removed,
     * and a finished or failed one a notification.
     */
    private class OfflineContentUpdater(private val context: Context) : DownloadManager.Listener {
        private val ioThread = HandlerThread("OfflineContentIO").apply { start() }
        private val ioHandler = Handler(ioThread.looper)
        private val trackStateUpdater = OfflineTrackStateUpdater(ioHandler)
        private val drmLicenseUpdater = DrmLicenseUpdater().apply {
            initialize(ioHandler, buildUserAgent(context)) { contentId, code, args ->
                Log.w(TAG, "DRM license of $contentId not updated: $code ${args.joinToString()}")
            }
        }
        private var nextNotificationId = FOREGROUND_NOTIFICATION_ID + 2

        fun setDrmUpdatesDisabled(disabled: Boolean) = drmLicenseUpdater.setDisabled(disabled)

        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            val offlineContent = download.offlineContent() ?: return
            when (download.state) {
                Download.STATE_COMPLETED -> {
                    trackStateUpdater.scheduleUpdate(offlineContent, download)
                    drmLicenseUpdater.onDownloadCompleted(offlineContent, download)
                    notify(OfflineNotificationFactory.buildCompletedNotification(context, android.R.drawable.stat_sys_download_done, CHANNEL_ID, null, offlineContent.contentID))
                }
                Download.STATE_FAILED -> {
                    trackStateUpdater.scheduleUpdate(offlineContent, download)
                    notify(OfflineNotificationFactory.buildFailedNotification(context, android.R.drawable.stat_notify_error, CHANNEL_ID, null, offlineContent.contentID))
                }
                else -> trackStateUpdater.scheduleUpdate(offlineContent, download)
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            val offlineContent = download.offlineContent() ?: return
            trackStateUpdater.scheduleRemoval(offlineContent, download)
        }

        private fun notify(notification: Notification) {
            NotificationUtil.setNotification(context, nextNotificationId++, notification)
        }
    }

    /**
     * Makes each download's downloader on the cache of the offline content that the request
     * carries.
     */
    private class OfflineContentDownloaderFactory(
        private val context: Context,
        private val executor: Executor,
    ) : DownloaderFactory {
        override fun createDownloader(request: DownloadRequest): Downloader {
            val offlineContent = requireNotNull(request.data.deserializeOrNull()) {
                "Download ${request.id} carries no offline content"
            }
            return OfflineDownloaderFactory(
                offlineContent,
                SimpleCacheProvider.getCache(offlineContent.dataFile),
                DefaultHttpDataSource.Factory().setUserAgent(buildUserAgent(context)),
                executor,
            ).createDownloader(request)
        }
    }

    companion object {
        const val ACTION_RELOAD_CONFIGURATION = "com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION"
        const val CHANNEL_ID = "bitmovin_offline_downloads"
        const val FOREGROUND_NOTIFICATION_ID = 0x0ff1
        private const val LICENSE_ERROR_NOTIFICATION_ID = FOREGROUND_NOTIFICATION_ID + 1
        private const val TAG = "BitmovinDownloadService"

        private var downloadManager: DownloadManager? = null
        private var contentUpdater: OfflineContentUpdater? = null
        private var stateStore: DownloadStateStore? = null

        /**
         * The download manager of the process, made on first use on the calling thread's looper
         * (or the main looper); the app's suspension of downloads is restored from storage.
         */
        @JvmStatic
        @Synchronized
        fun getDownloadManager(context: Context): DownloadManager = downloadManager ?: run {
            val appContext = context.applicationContext
            DownloadManager(
                appContext,
                DefaultDownloadIndex(StandaloneDatabaseProvider(appContext)),
                OfflineContentDownloaderFactory(appContext, Executors.newFixedThreadPool(2)),
            ).also { manager ->
                applyOfflineConfig(manager)
                manager.requirements = OfflineRequirementsState.getRequirements()
                val updater = OfflineContentUpdater(appContext)
                manager.addListener(updater)
                contentUpdater = updater
                downloadManager = manager
                applyDownloadGate(appContext)
            }
        }

        private fun applyOfflineConfig(downloadManager: DownloadManager) {
            val offlineConfig = OfflineManagerFactory.offlineConfig
            downloadManager.maxParallelDownloads = offlineConfig.maxSimultaneousDownloads
            downloadManager.minRetryCount = offlineConfig.minRetryCount
        }

        @Synchronized
        private fun stateStore(context: Context): DownloadStateStore = stateStore ?: run {
            val folder = File(context.applicationContext.filesDir, "bitmovin_offline")
            folder.mkdirs()
            DownloadStateStore(
                File(folder, "completed_tasks"),
                File(folder, "completed_task_weight"),
                File(folder, "download_state"),
            ).also { stateStore = it }
        }

        /**
         * Lets the downloads run only while the license allows it and the app has not suspended
         * them; DRM licenses are fetched only while the license allows it.
         */
        private fun applyDownloadGate(context: Context) {
            val manager = downloadManager ?: return
            val licensed = OfflineRequirementsState.isEnabled()
            contentUpdater?.setDrmUpdatesDisabled(!licensed)
            if (licensed && stateStore(context).getState() == DownloadState.Resumable) {
                manager.resumeDownloads()
            } else {
                manager.pauseDownloads()
            }
        }

        private fun ByteArray.deserializeOrNull(): OfflineContent? = runCatching { deserialize() }.getOrNull()

        private fun Download.offlineContent(): OfflineContent? = request.data.deserializeOrNull()

        private fun Download.toDownloadState(): BitmovinDownloadState? {
            val offlineContent = offlineContent() ?: return null
            return BitmovinDownloadState(
                offlineContent = offlineContent,
                trackIdentifier = request.id,
                state = toOfflineState(state),
                downloadedPercentage = percentDownloaded,
                downloadedBytes = bytesDownloaded,
            )
        }
    }
}
