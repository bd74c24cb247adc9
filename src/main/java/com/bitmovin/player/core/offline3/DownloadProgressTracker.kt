/*
 * Polls the download manager on its own background thread and reports a weighted overall
 * percentage of the tracked downloads to a listener on the main thread. Callers register request
 * ids with trackTask. start() turns polling on and runs refresh, which re-posts this Runnable
 * every intervalMillis until stop(). reset() also clears the ids, and quit() ends the thread's
 * looper. The public methods synchronize on the instance.
 */
package com.bitmovin.player.core.offline3

import android.os.Looper
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.offline7.OfflineDownloadManager
import com.google.android.exoplayer2.offline.Download
import java.util.concurrent.CopyOnWriteArrayList

internal open class DownloadProgressTracker(private val downloadManager: OfflineDownloadManager, private var intervalMillis: Long) : Runnable {
    private val progressThread = createHandlerThread("ProgressHandlerThread").apply { start() }
    private val mainHandler = createHandler(Looper.getMainLooper())
    private val progressHandler = createHandler(progressThread.looper)
    private val trackedTaskIds = CopyOnWriteArrayList<String>()

    private var polling = false
    open var listener: ((Float) -> Unit)? = null

    @Synchronized
    open fun hasActiveDownloads(): Boolean {
        // Only downloading or removing states count as active; queued, stopped or finished tracked
        // downloads do not.
        return downloadManager.currentDownloads.filter { trackedTaskIds.contains(it.request.id) }.any { it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_REMOVING }
    }

    @Synchronized
    open fun hasTrackedTasks(): Boolean = trackedTaskIds.size > 0

    @Synchronized
    open fun quit() {
        progressThread.quit()
    }

    @Synchronized
    open fun start() {
        polling = true
        refresh()
    }

    @Synchronized
    open fun stop() {
        polling = false
        progressHandler.removeCallbacks(this)
    }

    @Synchronized
    open fun refresh() {
        // A call from any other thread only posts this Runnable, so calculating and rescheduling
        // always happen on the progress thread.
        if (Looper.myLooper() != progressThread.looper) {
            progressHandler.post(this)
            return
        }

        val progress = calculateProgress().toFloat()
        dispatchProgress(progress)

        if (polling) {
            // Pending callbacks are dropped first, so only one delayed poll stays queued even when
            // an outside refresh arrives while one is waiting.
            progressHandler.removeCallbacks(this)
            progressHandler.postDelayed(this, intervalMillis)
        }
    }

    @Synchronized
    open fun trackTask(taskId: String) {
        // A duplicate id is ignored, so each id is stored at most once.
        if (trackedTaskIds.contains(taskId)) {
            return
        }

        trackedTaskIds.add(taskId)
    }

    @Synchronized
    open fun untrackTask(taskId: String) {
        if (trackedTaskIds.contains(taskId).not()) {
            return
        }

        trackedTaskIds.remove(taskId)
    }

    @Synchronized
    open fun calculateProgress(): Double {
        // Each unit of downloadCount adds weight 1 at 100 percent, then each tracked download adds
        // its own weight. Example: downloadCount 1 and one tracked video at 50% give (100 + 500) /
        // 11 ≈ 54.5.
        var totalWeight = downloadManager.downloadCount
        var weightedProgress = totalWeight * 100.0

        for (download in downloadManager.currentDownloads.filter { trackedTaskIds.contains(it.request.id) }) {
            totalWeight += getProgressWeight(download)
            // ExoPlayer reports an unknown percentage as a negative value, which is counted here
            // as 0.
            weightedProgress +=
                download.percentDownloaded.coerceAtLeast(0f).times(getProgressWeight(download))
        }

        // A zero total weight returns 0.0 instead of dividing by zero.
        return if (totalWeight == 0) {
            0.0
        } else {
            weightedProgress / totalWeight
        }
    }

    private fun dispatchProgress(progress: Float) {
        // The listener is read when the posted block runs on the main thread, so a listener set
        // after posting still receives the value.
        ThreadingUtil.runOnMainThread(mainHandler) { listener?.invoke(progress) }
    }

    @Synchronized
    open fun reset() {
        stop()

        trackedTaskIds.clear()
    }

    override fun run() {
        refresh()
    }
}
