/*
 * Helpers for offline download progress: a weight for each download, chosen by its track type, and
 * small factories for the handler, the handler thread and the progress tracker.
 * DownloadProgressTracker uses these factories to build its threads and uses the weights to
 * average its progress.
 */
package com.bitmovin.player.core.offline3

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bitmovin.player.core.media2.StreamMimeType
import com.bitmovin.player.core.offline2.OfflineStreamKey
import com.bitmovin.player.core.offline7.OfflineDownloadManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download

// Weight of a download in the combined progress, chosen by its track type.
internal fun getProgressWeight(download: Download): Int {
    // WebVTT subtitle requests are checked by mime type first, so they weigh 1 whatever their
    // stream keys say.
    if (download.request.mimeType == StreamMimeType.TextMimeType.WebVtt.mimeType) {
        return 1
    }

    // Only the first stream key is read; with no keys, or a key that is not an OfflineStreamKey,
    // the weight falls to 5.
    return when ((download.request.streamKeys.firstOrNull() as? OfflineStreamKey)?.trackType) {
        C.TRACK_TYPE_VIDEO -> 10
        C.TRACK_TYPE_AUDIO -> 4
        C.TRACK_TYPE_TEXT -> 1
        else -> 5
    }
}

internal fun createHandler(looper: Looper): Handler {
    return Handler(looper)
}

internal fun createHandlerThread(name: String): HandlerThread {
    return HandlerThread(name)
}

internal fun createProgressTracker(
    downloadManager: OfflineDownloadManager,
    updateIntervalMillis: Long,
): DownloadProgressTracker {
    return DownloadProgressTracker(
        downloadManager = downloadManager,
        intervalMillis = updateIntervalMillis,
    )
}
