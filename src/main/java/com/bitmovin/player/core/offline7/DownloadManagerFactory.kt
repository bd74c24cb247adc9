/*
 * Builds an OfflineDownloadManager by passing each argument straight through; the three files back
 * its persisted pause state, completed task count and completed task weight.
 */
package com.bitmovin.player.core.offline7

import android.content.Context
import com.google.android.exoplayer2.offline.DownloaderFactory
import com.google.android.exoplayer2.offline.WritableDownloadIndex
import java.io.File

internal fun createDownloadManager(
    context: Context,
    downloadIndex: WritableDownloadIndex,
    downloaderFactory: DownloaderFactory,
    downloadStateFile: File,
    completedTaskCountFile: File,
    completedTaskWeightFile: File
): OfflineDownloadManager {
    return OfflineDownloadManager(
        context,
        downloadIndex,
        downloaderFactory,
        downloadStateFile,
        completedTaskCountFile,
        completedTaskWeightFile
    )
}
