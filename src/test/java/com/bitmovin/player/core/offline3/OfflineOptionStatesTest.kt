/*
 * resolveState maps an entry's previous state and an ExoPlayer Download state to the entry's new
 * state. entry builds a VideoOfflineEntry with fixed video details and the given state. Setting
 * action on an entry checks it against the state. A refused action throws
 * IllegalOperationException and leaves action null, and an allowed one is kept. The tests walk the
 * download states through resolveState, including the special case of a failed entry, and try both
 * refused and allowed action and state pairs.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.exception.IllegalOperationException
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.offline4.VideoOfflineEntry
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The states of offline option entries: how the state of a download becomes the state of its
 * entry, and which actions an entry refuses in its state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineOptionStatesTest {
    /**
     * Only the state varies; every other argument is a fixed video detail.
     */
    private fun entry(state: OfflineOptionEntryState) =
        VideoOfflineEntry("v1", 800_000, "video/avc", "avc1", null, 1280, 720, 25f, StreamKey(0, 0, 1), state)

    @Test
    fun downloadStatesBecomeEntryStates() {
        // A queued download counts as Suspended, not yet as Downloading.
        assertEquals(OfflineOptionEntryState.Suspended, resolveState(OfflineOptionEntryState.NotDownloaded, Download.STATE_QUEUED))
        assertEquals(OfflineOptionEntryState.Downloading, resolveState(OfflineOptionEntryState.Suspended, Download.STATE_DOWNLOADING))
        assertEquals(OfflineOptionEntryState.Downloaded, resolveState(OfflineOptionEntryState.Downloading, Download.STATE_COMPLETED))
        assertEquals(OfflineOptionEntryState.Deleting, resolveState(OfflineOptionEntryState.Downloaded, Download.STATE_REMOVING))
        // A stopped download turns even a downloaded entry back into NotDownloaded.
        assertEquals(OfflineOptionEntryState.NotDownloaded, resolveState(OfflineOptionEntryState.Downloaded, Download.STATE_STOPPED))
        // A failed download that is queued again still shows as failed until it moves on.
        assertEquals(OfflineOptionEntryState.Failed, resolveState(OfflineOptionEntryState.Failed, Download.STATE_QUEUED))
        assertEquals(OfflineOptionEntryState.Downloading, resolveState(OfflineOptionEntryState.Failed, Download.STATE_DOWNLOADING))
    }

    @Test
    fun entriesRefuseActionsThatTheirStateDoesNotAllow() {
        // Each pair asks for what the state already has or is already doing: no Download while
        // downloading or downloaded, no Delete while deleting or not downloaded.
        val refused = listOf(
            OfflineOptionEntryState.Downloading to OfflineOptionEntryAction.Download,
            OfflineOptionEntryState.Downloaded to OfflineOptionEntryAction.Download,
            OfflineOptionEntryState.Deleting to OfflineOptionEntryAction.Delete,
            OfflineOptionEntryState.NotDownloaded to OfflineOptionEntryAction.Delete,
        )
        for ((state, action) in refused) {
            val entry = entry(state)
            try {
                entry.action = action
                fail("$action of a $state entry was accepted")
            } catch (expected: IllegalOperationException) {
                // The refused action is not kept; the entry's action stays unset.
                assertNull(entry.action)
            }
        }

        // Deleting a downloaded entry and downloading a failed one are accepted and kept.
        val downloaded = entry(OfflineOptionEntryState.Downloaded)
        downloaded.action = OfflineOptionEntryAction.Delete
        assertEquals(OfflineOptionEntryAction.Delete, downloaded.action)
        val failed = entry(OfflineOptionEntryState.Failed)
        failed.action = OfflineOptionEntryAction.Download
        assertEquals(OfflineOptionEntryAction.Download, failed.action)
    }
}
