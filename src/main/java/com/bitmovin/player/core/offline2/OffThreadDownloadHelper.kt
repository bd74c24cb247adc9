/*
 * Creates and prepares an ExoPlayer DownloadHelper on a dedicated HandlerThread and lets callers
 * wait until preparation ends. createAndPrepareDownloadHandler blocks its caller while the work
 * runs on a dispatcher bound to that thread's looper, and it registers this object as the helper's
 * callback. onPrepared and onPrepareError set volatile flags that awaitPrepared polls, and close
 * stops the dispatcher, the thread and the helper.
 */
package com.bitmovin.player.core.offline2

import android.os.HandlerThread
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.media2.TimeProvider
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.bitmovin.player.core.offline7.createDownloadHelper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import java.io.Closeable
import java.io.IOException

internal class OffThreadDownloadHelper(private val dependencyCreator: ComponentFactory, private val timeProvider: TimeProvider) : DownloadHelper.Callback, Closeable {

    /**
     * Created and started only on first access, which happens when the scheduler is first read.
     */
    private val handlerThread: HandlerThread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").apply {
            start()
        }
    }

    /**
     * Bound to the handler thread's looper, so the helper is created and prepared on that thread
     * and not on the caller's.
     */
    private val scheduler: CoroutineDispatcher by lazy { dependencyCreator.createLooperScheduler(handlerThread.looper) }

    @Volatile
    private var prepared = false;
    @Volatile
    private var prepareFailed = false;


    override fun close() {
        prepared = false;
        scheduler.cancel();
        if (handlerThread.isAlive) {
            handlerThread.quit()
        }
        downloadHelper?.release();
        downloadHelper = null
    }

    var downloadHelper: DownloadHelper? = null
        private set

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        prepareFailed = true
    }

    override fun onPrepared(helper: DownloadHelper) {
        prepared = true
        prepareFailed = false
    }

    fun createAndPrepareDownloadHandler(mediaItem: MediaItem, mediaSource: MediaSource?, trackSelectorParameters: DefaultTrackSelector.Parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT, rendererCapabilities: Array<RendererCapabilities> = arrayOf()): DownloadHelper {
        return runBlocking(scheduler) {
            // An existing helper is returned as it is, so prepare is called only once for each
            // helper.
            downloadHelper ?: createDownloadHelper(mediaItem, mediaSource, trackSelectorParameters, rendererCapabilities).also {
                downloadHelper = it
                it.prepare(this@OffThreadDownloadHelper)
            }
        }
    }

    fun awaitPrepared(timeout: Double): Boolean {
        val startTime = timeProvider.getCurrentTime()
        // Busy-waits and yields on each pass until a callback sets a flag or the timeout, given in
        // seconds, runs out; a timeout and a failure both return false.
        while (!prepared && !prepareFailed) {
            if (!(timeProvider.getCurrentTime() - startTime < timeout.secondsToMillisLong())) {
                break
            }
            Thread.yield()
        }
        return prepared
    }


}
