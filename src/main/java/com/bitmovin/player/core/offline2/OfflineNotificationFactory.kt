/*
 * Builds the ongoing progress notification for offline downloads, plus one-shot failed and
 * completed notifications, all through one shared builder setup. The progress notification folds
 * an array of download states into a title and one averaged percentage. Downloaded, failed and
 * deleting entries are left out of that average, and bias adds that many virtual entries at 100
 * percent.
 */
package com.bitmovin.player.core.offline2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.service.BitmovinDownloadState
import com.google.android.exoplayer2.core.R

internal object OfflineNotificationFactory {

    /**
     * Marks the absence of a title, so newNotificationBuilder skips setContentTitle when it
     * receives this value.
     */
    private val noTitleResId = 0

    @JvmStatic
    fun buildProgressNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        bias: Int
    ): Notification {
        var totalPercentage = 0.0f
        var warrantsDetermination = true
        var isAnyActive = false
        var isAnyDeleting = false
        var activeCount = 0
        var hasBytes = false

        downloadStates.forEach {
            val isDownloadedOrFailed = it.state == OfflineOptionEntryState.Downloaded || it.state == OfflineOptionEntryState.Failed
            val isDeleting = it.state == OfflineOptionEntryState.Deleting
            if (!isDownloadedOrFailed) {
                if (!isDeleting) {
                    // A percentage of -1 means unknown, so it adds nothing to the sum, but the
                    // entry still counts in activeCount.
                    if (it.downloadedPercentage != -1f) {
                        totalPercentage += it.downloadedPercentage
                        warrantsDetermination = false
                    }
                    hasBytes = hasBytes || 0 < it.downloadedBytes
                    activeCount += 1
                    isAnyActive = true
                } else {
                    // do not show progress for deleting downloads
                    isAnyDeleting = true
                }
            }
        }

        // An empty array also counts as all paused, because all over no elements is true, and this
        // gives the paused title with no progress bar.
        val isAllPaused = downloadStates.all { it.state == OfflineOptionEntryState.Suspended }

        // Title priority is paused, then downloading, then removing; if none applies, for example
        // when every entry is downloaded or failed, no title is set.
        val titleResId = if (isAllPaused) {
            R.string.exo_download_paused
        } else if (isAnyActive) {
            R.string.exo_download_downloading
        } else if (isAnyDeleting) {
            R.string.exo_download_removing
        } else {
            noTitleResId
        }

        val notificationBuilder = newNotificationBuilder(context, smallIcon, channelId, contentIntent, message, titleResId)
        val maxProgress = 100
        var currentProgress = 0
        var indeterminateProgress = true
        // A paused notification gets no progress bar; when nothing is active the bar stays at 0
        // and indeterminate.
        if (!isAllPaused) {
            if (isAnyActive) {
                // Example: with bias 1 and active entries at 20 and 40 percent, the result is (100
                // + 60) / (2 + 1) = 53. isAnyActive means activeCount is at least one.
                currentProgress = ((bias * 100f + totalPercentage) / (activeCount + bias)).toInt()
                // Indeterminate only when no active entry reported a known percentage but at least
                // one has downloaded bytes.
                indeterminateProgress = warrantsDetermination && hasBytes
            }

            notificationBuilder.setProgress(
                    maxProgress,
                    currentProgress,
                    indeterminateProgress
            )
        }
        notificationBuilder.setOngoing(true)
        notificationBuilder.setShowWhen(false)
        return notificationBuilder.build();
    }

    @JvmStatic
    fun buildFailedNotification(context: Context, smallIcon: Int, channelId: String, contentIntent: PendingIntent?, message: String?): Notification {
        return newNotificationBuilder(context, smallIcon, channelId, contentIntent, message, R.string.exo_download_failed).build();
    }

    @JvmStatic
    fun buildCompletedNotification(context: Context, smallIcon: Int, channelId: String, contentIntent: PendingIntent?, message: String?): Notification {
        return newNotificationBuilder(context, smallIcon, channelId, contentIntent, message, R.string.exo_download_completed)
                .build();
    }

    private fun newNotificationBuilder(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        titleResId: Int
    ): NotificationCompat.Builder {
        // The small icon is always set; the title, the tap intent and the expandable big-text
        // message are added only when they are supplied.
        val notificationBuilder = NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(smallIcon);
        if (titleResId != noTitleResId) {
            notificationBuilder.setContentTitle(context.getResources().getString(titleResId));
        }
        if (contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }
        if (message != null) {
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message));
        }
        return notificationBuilder;
    }
}
