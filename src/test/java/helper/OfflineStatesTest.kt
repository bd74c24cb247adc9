package helper

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.Deleting
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.Downloaded
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.Downloading
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.Failed
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.NotDownloaded
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.Suspended
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import state.DownloadState

/**
 * How an offline download's state (J23) follows from the states of its tracks: the download starts
 * on Queued, and Idle is never reported over the current state.
 */
class OfflineStatesTest {

    private fun entries(vararg states: OfflineOptionEntryState) = states.map { entryState ->
        object : OfflineOptionEntry {
            override val id: String? = null
            override val bitrate = 0
            override val mimeType: String? = null
            override val codecs: String? = null
            override val language: String? = null
            override val state = entryState
            override var action: OfflineOptionEntryAction? = null
        }
    }

    @Test
    fun theTracksStatesCombineIntoTheDownloadsState() {
        assertEquals(DownloadState.Queued, OfflineStates.combine(entries(NotDownloaded, NotDownloaded), 0f))
        assertEquals(DownloadState.Progress(40f), OfflineStates.combine(entries(Downloaded, Downloading, NotDownloaded), 40f))
        assertEquals(DownloadState.Suspended(40f), OfflineStates.combine(entries(Downloaded, Suspended), 40f))
        assertEquals(DownloadState.Completed, OfflineStates.combine(entries(Downloaded, Downloaded), 100f))
        assertEquals(DownloadState.Idle, OfflineStates.combine(entries(Downloaded, Deleting), 100f))
        assertEquals(DownloadState.Idle, OfflineStates.combine(emptyList(), 0f))
        assertTrue(OfflineStates.combine(entries(Downloading, Failed), 10f) is DownloadState.Error)
    }
}
