/*
 * state builds a BitmovinDownloadState for one content item with a given state and percentage.
 * progressNotification passes these states and a bias to
 * OfflineNotificationFactory.buildProgressNotification with the system download icon. The tests
 * read the progress, its maximum, the indeterminate flag and the title from the notification's
 * extras. One case has running downloads and a bias, and one has only suspended downloads.
 */
package com.bitmovin.player.core.offline2

import android.app.Notification
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The progress notification of the download service: the mean of the running downloads, with the
 * bias counting as downloads already done, and no progress while every download is paused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadNotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every state shares this one content item, so only state and percentage differ between them.
     */
    private val content = OfflineContent(SourceConfig("https://example.org/a.mpd", SourceType.Dash), "/tmp", "a")

    /**
     * The percentage goes into the id, so each state in a test has its own id.
     */
    private fun state(state: OfflineOptionEntryState, percentage: Float) =
        BitmovinDownloadState(content, "a-$percentage", state, percentage, 1000L)

    private fun progressNotification(bias: Int, vararg states: BitmovinDownloadState): Notification =
        OfflineNotificationFactory.buildProgressNotification(
            context, android.R.drawable.stat_sys_download, "downloads", null, null, arrayOf(*states), bias,
        )

    @Test
    fun progressIsTheMeanOfTheRunningDownloadsAndTheBias() {
        val notification = progressNotification(
            1,
            state(OfflineOptionEntryState.Downloading, 40f),
            state(OfflineOptionEntryState.Downloading, 60f),
            state(OfflineOptionEntryState.Downloaded, 100f),
        )
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        // By the rule above, the two running downloads and one bias download counted as done give
        // (40 + 60 + 100) / 3 ≈ 66.7, shown as 66.
        assertEquals(66, notification.extras.getInt(Notification.EXTRA_PROGRESS))
        // A determinate bar, since there is a known percentage to show.
        assertFalse(notification.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))
        assertEquals("Downloading", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun pausedDownloadsShowNoProgress() {
        val notification = progressNotification(
            0,
            state(OfflineOptionEntryState.Suspended, 10f),
            state(OfflineOptionEntryState.Suspended, 70f),
        )
        // A maximum of 0 means no progress bar; the 10 and 70 of the suspended downloads are not
        // shown.
        assertEquals(0, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        assertEquals("Downloads paused", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
