/*
 * Drives SourceTrackSelection, which turns audio, audio quality and subtitle ids into operations
 * on a SourceStateStore. storeFor builds the store stack with a fixed remote connection state and
 * fills it for one active period. The period holds English with two qualities and Dutch with one,
 * English at high quality is selected, and there is one side-loaded Dutch subtitle. Locally, ids
 * are looked up among the active period's tracks and qualities and written as preferred choices.
 * While connected, audio ids are looked up among the remote tracks only and written as the remote
 * selection. An id that matches nothing leaves the state as it was.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.audio3.AudioQualityProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.state.InMemoryStateStore
import com.bitmovin.player.core.state.MutableStateHolder
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.VolumeBufferReducer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SourceTrackSelectionTest {
    private val sourceId = "source-1"
    /**
     * The same period id is used for the available and selected audio below.
     */
    private val period = CombinedPeriodId(SourceStateId.Source("period-0"), SourceStateId.Playlist(Pair(0, "period-0")))
    private val english = AudioTrack("", "English", "audio-en", true, "en")
    private val dutch = AudioTrack("", "Nederlands", "audio-nl", false, "nl")
    private val high = AudioQuality("audio-128", "128kbps", 128_000, "mp4a.40.2")
    private val low = AudioQuality("audio-64", "64kbps", 64_000, "mp4a.40.2")
    private val subtitles = SubtitleTrack(url = "https://cdn.example/nl.vtt", label = "NL", id = "sub-nl", language = "nl")

    /**
     * The connection state passed here is the only input that differs between the two tests.
     */
    private fun storeFor(connection: ConnectionState) = SourceStateStore(
        PlaybackStateStore(
            PlayerStateStore(InMemoryStateStore(), VolumeBufferReducer(remoteConnection = MutableStateHolder(connection))),
            PlaybackReducer(MutableStateHolder(listOf(sourceId)), MutableStateHolder(sourceId)),
        ),
        SourceStore(sourceId),
    ).apply {
        // Marks period-0 active; the selection looks up tracks and qualities of the active period.
        dispatch(SourceOperation.SetActivePeriodId(sourceId, SourceStateId.Source("period-0")))
        dispatch(SourceOperation.UpdateAvailableAudio(sourceId, period, mapOf(english to listOf(high, low), dutch to listOf(low))))
        dispatch(SourceOperation.UpdateSelectedAudio(sourceId, period, english, high, true))
        dispatch(SourceOperation.SetSideLoadedSubtitleTracks(sourceId, listOf(subtitles)))
    }

    @Test
    fun localChoicesComeFromTheActivePeriodAndUnknownIdsChangeNothing() {
        val store = storeFor(ConnectionState.Disconnected)
        val selection = SourceTrackSelection(sourceId, store)

        // audio-64 is among the active period's qualities, so it becomes preferred. audio-256 is
        // not, so low stays, and "auto" sets the AUTO quality.
        selection.setAudioQuality("audio-64")
        assertEquals(low, store.sourceState.preferredAudioQuality.value)
        selection.setAudioQuality("audio-256")
        assertEquals(low, store.sourceState.preferredAudioQuality.value)
        selection.setAudioQuality("auto")
        assertEquals(AudioQualityProvider.AUTO, store.sourceState.preferredAudioQuality.value)

        // audio-fr matches no track, so the Dutch choice stays.
        selection.setAudioTrack("audio-nl")
        selection.setAudioTrack("audio-fr")
        assertEquals(dutch, store.sourceState.preferredAudioTrack.value)

        selection.setSubtitleTrack("sub-nl")
        selection.setSubtitleTrack("sub-fr")
        assertEquals(subtitles, store.sourceState.selectedSubtitleTrack.value)
        // null clears the subtitle selection.
        selection.setSubtitleTrack(null)
        assertNull(store.sourceState.selectedSubtitleTrack.value)
    }

    @Test
    fun whileCastingTracksAreChosenFromTheRemoteListOnly() {
        val store = storeFor(ConnectionState.Connected)
        // Only Dutch is offered remotely.
        store.dispatch(SourceOperation.SetRemoteAudioTracks(sourceId, listOf(dutch)))
        val selection = SourceTrackSelection(sourceId, store)

        // English exists locally but not in the remote list, so nothing is selected.
        selection.setAudioTrack("audio-en")
        assertNull(store.sourceState.remoteSelectedAudioTrack.value)
        selection.setAudioTrack("audio-nl")

        assertEquals(dutch, store.sourceState.remoteSelectedAudioTrack.value)
        // While casting, the local preferred track is left untouched.
        assertNull(store.sourceState.preferredAudioTrack.value)
    }
}
