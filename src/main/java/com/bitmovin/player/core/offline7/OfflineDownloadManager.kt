/*
 * Extends the ExoPlayer DownloadManager so that pause and resume persist across instances and
 * reach OfflineStateListeners only once confirmed. pauseDownloads and resumeDownloads record a
 * pending DownloadPauseState. onIdle confirms a pause and the next onDownloadChanged confirms a
 * resume; each writes a DownloadState to the store and notifies listeners, and the manager is
 * registered as its own listener. DownloadHandler gates downloads on the license, marks no-space
 * failures and syncs tasks on request. Requirements and the license check come from companion
 * providers, and completed task count and weight live in a file-backed DownloadStateStore.
 */
package com.bitmovin.player.core.offline7

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bitmovin.player.core.download.state.DownloadState
import com.bitmovin.player.core.factory.ErrorUtils
import com.bitmovin.player.core.offline.LicenseProvider
import com.bitmovin.player.core.offline.DownloadRequirementsScheduler
import com.bitmovin.player.core.offline.DownloadStateStore
import com.bitmovin.player.core.offline3.DownloadHelpers
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloaderFactory
import com.google.android.exoplayer2.offline.WritableDownloadIndex
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.util.Log
import java.io.File
import java.io.IOException

open class OfflineDownloadManager(
    context: Context,
    downloadIndex: WritableDownloadIndex,
    downloaderFactory: DownloaderFactory,
    downloadStateFile: File,
    completedTaskCountFile: File,
    completedTaskWeightFile: File
) : DownloadManager(context, downloadIndex, downloaderFactory), DownloadManager.Listener {

    /**
     * An InternalHandler subclass that adds license gating, a task sync message and its own
     * handling of stopped download tasks.
     */
    class DownloadHandler(
        thread: HandlerThread,
        downloadIndex: WritableDownloadIndex,
        downloaderFactory: DownloaderFactory,
        mainHandler: Handler,
        maxParallelDownloads: Int,
        minRetryCount: Int,
        downloadsPaused: Boolean,
        private val licenseProvider: LicenseProvider,
    ) : InternalHandler(
        thread,
        downloadIndex,
        downloaderFactory,
        mainHandler,
        maxParallelDownloads,
        minRetryCount,
        downloadsPaused
    ) {
        /**
         * Both constants are 1001 but live in separate spaces: one is a message.what code, the
         * other a Download failure reason.
         */
        companion object {
            private const val MSG_SYNC_TASKS = 1001
            private const val FAILURE_REASON_NO_SPACE = 1001
        }

        /**
         * Routes MSG_SYNC_TASKS, sent by sendSyncMessage, to syncTasks and leaves every other
         * custom code to the parent.
         */
        override fun handleCustomMessage(message: Message) {
            when (message.what) {
                MSG_SYNC_TASKS -> syncTasks()
                else -> super.handleCustomMessage(message)
            }
        }

        /**
         * A stopped task is marked completed when finalError is null and failed otherwise. Its
         * failure reason is FAILURE_REASON_NO_SPACE when ErrorUtils sees a no-space error, and
         * FAILURE_REASON_UNKNOWN for any other error. The download is then dropped from the active
         * list, persisted, and posted to the main handler with a copy of the remaining downloads.
         */
        override fun onDownloadTaskStopped(download: Download, finalError: Exception?) {
            val updatedDownload = Download(
                download.request,
                if (finalError == null) Download.STATE_COMPLETED else Download.STATE_FAILED,
                download.startTimeMs,
                System.currentTimeMillis() /* updateTimeMs= */,
                download.contentLength,
                download.stopReason,
                if (finalError == null) Download.FAILURE_REASON_NONE else if (ErrorUtils.isNoSpaceError(finalError)) FAILURE_REASON_NO_SPACE else Download.FAILURE_REASON_UNKNOWN,
                download.progress
            )

            // The download is removed before the snapshot below is taken, so that snapshot no
            // longer lists it.
            downloads.remove(getDownloadIndex(updatedDownload.request.id))
            // An index write failure is only logged; the main thread still receives the update.
            try {
                downloadIndex.putDownload(updatedDownload)
            } catch (e: IOException) {
                Log.e("PlayerCore", "Failed to update index.", e)
            }

            val update =
                DownloadUpdate(updatedDownload,  /* isRemove= */false, ArrayList(downloads), finalError)
            mainHandler.obtainMessage(MSG_DOWNLOAD_UPDATE, update).sendToTarget()
        }

        /**
         * Downloads run only while licenseProvider reports a license and the parent's own
         * conditions also hold.
         */
        override fun canDownloadsRun(): Boolean {
            return licenseProvider.isLicensed && super.canDownloadsRun()
        }
    }

    /**
     * This and completedTaskWeight read through to stateStore on every access.
     */
    open val completedTaskCount: Int
        get() = stateStore.completedTaskCount

    open val completedTaskWeight: Int
        get() = stateStore.completedTaskWeight

    private val stateStore =
        DownloadStateStore(downloadStateFile, completedTaskCountFile, completedTaskWeightFile)

    /**
     * Set to Paused until onIdle confirms a pause and to Resumed until the next download change
     * confirms a resume; otherwise None.
     */
    private var state: DownloadPauseState = DownloadPauseState.None

    private var offlineStateListeners: MutableSet<OfflineStateListener> = HashSet()

    /**
     * This block restores the persisted pause state. It must stay below stateStore, state and the
     * listener set, because Kotlin runs initializers in textual order.
     */
    init {
        if (stateStore.state == DownloadState.Suspended) {
            pauseDownloads()
        } else {
            resumeDownloads()
        }

        // Self-registration lets onDownloadChanged and onIdle drive the confirmation steps.
        addListener(this)
    }

    private fun notifyListenersPaused() {
        for (listener in offlineStateListeners) {
            listener.onPaused()
        }
    }

    private fun notifyListenersResumed() {
        for (listener in offlineStateListeners) {
            listener.onResumed()
        }
    }

    /**
     * Increments pendingMessages before posting code 1001, the value DownloadHandler treats as
     * MSG_SYNC_TASKS.
     */
    fun sendSyncMessage() {
        ++this.pendingMessages
        this.internalHandler.sendEmptyMessage(1001)
    }

    /**
     * Gives DownloadHandler the parent's current parallelism, retry and pause settings plus the
     * shared licenseProvider.
     */
    override fun createInternalHandler(
        internalThread: HandlerThread,
        downloadIndex: WritableDownloadIndex,
        downloaderFactory: DownloaderFactory,
        mainHandler: Handler,
    ): InternalHandler {
        return DownloadHandler(
            internalThread,
            downloadIndex,
            downloaderFactory,
            mainHandler,
            maxParallelDownloads,
            minRetryCount,
            downloadsPaused,
            licenseProvider
        )
    }

    /**
     * The requirements argument is ignored; requirementsProvider builds the watcher.
     */
    override fun createRequirementsWatcher(
        context: Context,
        requirementsListener: RequirementsWatcher.Listener,
        requirements: Requirements
    ) = requirementsProvider.createRequirementsWatcher(context, requirementsListener)

    /**
     * Replaces the watcher and reports its start result directly, so the current met state applies
     * without waiting for a change.
     */
    fun restartRequirementsWatcher() {
        requirementsWatcher.stop()
        requirementsWatcher = createRequirementsWatcher(context, requirementsListener, requirements)
        val requirementsMet = requirementsWatcher.start()
        onRequirementsStateChanged(requirementsWatcher, requirementsMet)
    }

    /**
     * The first download change after a requested resume confirms it: the store becomes Resumable
     * and listeners get onResumed. Every callback for a completed download adds one to the count
     * and adds its progress weight to the total.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        synchronized(state) {
            if (state == DownloadPauseState.Resumed) {
                state = DownloadPauseState.None
                stateStore.setState(DownloadState.Resumable)
                notifyListenersResumed()
            }
        }

        if (download.state == Download.STATE_COMPLETED) {
            stateStore.incrementCompletedTaskCount()
            stateStore.addCompletedTaskWeight(DownloadHelpers.getProgressWeight(download))
        }
    }

    /**
     * Reaching idle confirms a requested pause: the store becomes Suspended and listeners get
     * onPaused.
     */
    override fun onIdle(downloadManager: DownloadManager) {
        synchronized(state) {
            if (state == DownloadPauseState.Paused) {
                state = DownloadPauseState.None
                stateStore.setState(DownloadState.Suspended)
                notifyListenersPaused()
            }
        }
    }

    /**
     * From None, the pause is recorded as Paused and forwarded only if downloads are not already
     * paused. From Resumed, the unconfirmed resume is cancelled: state returns to None and the
     * parent pauses, with no listener call. A pause while Paused does nothing. For example,
     * calling resume and then pause before any download change leaves state None and the store
     * unchanged.
     */
    override fun pauseDownloads() {
        synchronized(state) {
            state = when (state) {
                DownloadPauseState.None -> {
                    if (!downloadsPaused) {
                        DownloadPauseState.Paused
                    } else {
                        return
                    }
                }
                DownloadPauseState.Resumed -> {
                    DownloadPauseState.None
                }
                DownloadPauseState.Paused -> {
                    return
                }
            }

            super.pauseDownloads()
        }
    }

    /**
     * Mirrors pauseDownloads: from None it records Resumed only if downloads are paused, a pending
     * Paused falls back to None, and a repeated resume is ignored.
     */
    override fun resumeDownloads() {
        synchronized(state) {
            state = when (state) {
                DownloadPauseState.None -> {
                    if (downloadsPaused) {
                        DownloadPauseState.Resumed
                    } else {
                        return
                    }
                }
                DownloadPauseState.Resumed -> {
                    return
                }
                DownloadPauseState.Paused -> {
                    DownloadPauseState.None
                }
            }

            super.resumeDownloads()
        }
    }

    /**
     * The parent setter is not called; getRequirements reads the value back from
     * requirementsProvider.
     */
    override fun setRequirements(requirements: Requirements) {
        requirementsProvider.applyRequirements(requirements, context)
    }

    open fun addOfflineStateListener(offlineStateListener: OfflineStateListener): Boolean {
        return offlineStateListeners.add(offlineStateListener)
    }

    open fun removeOfflineStateListener(offlineStateListener: OfflineStateListener): Boolean {
        return offlineStateListeners.remove(offlineStateListener)
    }

    /**
     * Delegates to stateStore.reload; the pending state and the parent's paused flag are left
     * unchanged.
     */
    fun resetState() {
        this.stateStore.reload()
    }

    override fun getRequirements(): Requirements = requirementsProvider.requirements

    /**
     * These are shared by every instance, and because they are lateinit, reading either before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    companion object ProviderHolder {
        internal lateinit var licenseProvider: LicenseProvider
        internal lateinit var requirementsProvider: DownloadRequirementsScheduler
    }
}
