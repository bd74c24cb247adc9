/*
 * Runs OfflineTrackStateUpdater against a DASH content item in a temporary directory. It feeds the
 * updater ExoPlayer Download objects and reads the content's track state file back after each
 * call. The updater posts its work to a main-looper Handler, so nothing reaches the file until
 * storedTracks idles the Robolectric main looper; every read must go through that helper. Tracks
 * are compared as "period:group:stream" strings, each mapped to the Download state that the file
 * stores as the track's version.
 */
package com.bitmovin.player.core.offline6

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.download.state.DownloadTrackStateFile
import com.bitmovin.player.core.offline2.contentDataFile
import com.bitmovin.player.core.offline2.parserFactories
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.util.MimeTypes
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The track states of downloaded offline content, as the download service keeps them in the
 * content's track state file: each stream key of a download is one track with the download's
 * state; a newer state of a track replaces the older one, and a removed download takes its tracks
 * out of the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineTrackStatesTest {
    /**
     * A new temporary directory per test instance, so each test starts with no track state file.
     */
    private val root: File = Files.createTempDirectory("offline").toFile()
    private val content = OfflineContent(
        SourceConfig("https://example.org/stream.mpd", SourceType.Dash),
        root.path,
        "episode-1",
    )
    /**
     * Bound to the main looper, so scheduled updates and removals stay queued until the looper is
     * idled.
     */
    private val updater = OfflineTrackStateUpdater(Handler(Looper.getMainLooper()))

    /**
     * Builds a Download whose request carries the given stream keys, the id "episode-1" and the
     * content's URL. A failure reason is set only for STATE_FAILED, since a Download pairs a
     * failure reason with the failed state. Byte counts and timestamps are zero because only the
     * state and the keys matter here.
     */
    private fun dashDownload(state: Int, vararg keys: StreamKey) = Download(
        DownloadRequest.Builder("episode-1", Uri.parse(content.sourceConfig.url))
            .setMimeType(MimeTypes.APPLICATION_MPD)
            .setStreamKeys(keys.toList())
            .build(),
        state, 0L, 0L, 0L, Download.STOP_REASON_NONE,
        if (state == Download.STATE_FAILED) Download.FAILURE_REASON_UNKNOWN else Download.FAILURE_REASON_NONE,
    )

    /**
     * Reads the file only after idling the looper, so every pending update has been written. Each
     * stored action is cast to DashStreamKey, so a track with another key type would fail the
     * read. associate keeps the last entry for a duplicate key.
     */
    private fun storedTracks(): Map<String, Int> {
        shadowOf(Looper.getMainLooper()).idle()
        File(content.contentDataFile.parent!!).mkdirs()
        return DownloadTrackStateFile(content.contentDataFile).readTracks(*parserFactories)
            .associate { state ->
                val key = state.action as DashStreamKey
                "${key.periodIndex}:${key.groupIndex}:${key.streamIndex}" to state.version
            }
    }

    @Test
    fun downloadStatesAreMergedPerTrackAndRemovedWithTheirDownload() {
        // Creates the content's directory before the first update, which writes the file into it.
        File(content.contentDataFile.parent!!).mkdirs()
        // One completed download with two stream keys yields two tracks, each with the completed
        // state.
        updater.scheduleUpdate(content, dashDownload(Download.STATE_COMPLETED, StreamKey(0, 0, 1), StreamKey(0, 1, 0)))
        assertEquals(mapOf("0:0:1" to Download.STATE_COMPLETED, "0:1:0" to Download.STATE_COMPLETED), storedTracks())

        // A later state of one track replaces that track only.
        updater.scheduleUpdate(content, dashDownload(Download.STATE_FAILED, StreamKey(0, 1, 0)))
        assertEquals(mapOf("0:0:1" to Download.STATE_COMPLETED, "0:1:0" to Download.STATE_FAILED), storedTracks())

        // Removing a download takes its tracks out and keeps the others.
        updater.scheduleRemoval(content, dashDownload(Download.STATE_REMOVING, StreamKey(0, 0, 1)))
        // The removing download's own state is never stored; only its keys decide which tracks go.
        assertEquals(mapOf("0:1:0" to Download.STATE_FAILED), storedTracks())
    }
}
