/*
 * Tests CustomAdaptiveTrackSelection, an ExoPlayer adaptive selection whose evaluator runs on each
 * update. The evaluator gets the track group and the old and new selected indices and returns an
 * index to use instead. An index within the selection replaces the adaptive choice and sets the
 * reason to SELECTION_REASON_CUSTOM_BASE. An index outside it leaves the adaptive choice and its
 * reason as they were.
 */
package com.bitmovin.player.core.trackselection

import android.os.Handler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomAdaptiveTrackSelectionTest {
    /**
     * Reports 100 Mbit/s, far above every format's bitrate, so the adaptive logic picks the
     * highest one.
     */
    private val fastNetwork = object : BandwidthMeter {
        override fun getBitrateEstimate() = 100_000_000L
        override fun getTransferListener(): TransferListener? = null
        override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {}
        override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {}
    }
    /**
     * Three H.264 formats at 1, 2 and 3 Mbit/s peak, with sizes scaled from the bitrate. The base
     * selection orders them by descending bitrate, so index 0 is 3 Mbit/s and index 2 is 1 Mbit/s.
     */
    private val group = TrackGroup(
        *listOf(1_000_000, 2_000_000, 3_000_000).map {
            Format.Builder().setId("video-$it").setSampleMimeType("video/avc").setPeakBitrate(it).setWidth(it / 1000).setHeight(it / 2000).build()
        }.toTypedArray(),
    )

    /**
     * Creates selections for one definition over all three tracks and takes the single resulting
     * selection.
     */
    private fun select(): CustomAdaptiveTrackSelection =
        CustomAdaptiveTrackSelection.Factory().createTrackSelections(
            arrayOf(ExoTrackSelection.Definition(group, 0, 1, 2)),
            fastNetwork,
            MediaSource.MediaPeriodId(Any()),
            Timeline.EMPTY,
        )[0] as CustomAdaptiveTrackSelection

    /**
     * One update at position 0, with 20 s buffered, the available duration unset, an empty queue
     * and no chunk iterators.
     */
    private fun CustomAdaptiveTrackSelection.update() =
        updateSelectedTrack(0, 20_000_000, C.TIME_UNSET, emptyList(), arrayOf<MediaChunkIterator>())

    @Test
    fun anEvaluatorCanReplaceTheAdaptiveChoiceAsACustomSelection() {
        val selection = select()
        var seen: Triple<Int, Int, Int>? = null
        // The evaluator records its arguments and returns index 2, the lowest bitrate.
        selection.setEvaluator { trackGroup, old, new ->
            seen = Triple(trackGroup.length, old, new)
            2
        }

        selection.update()

        // On a fast network the adaptive choice is the best format, which comes first.
        assertEquals(Triple(3, 0, 0), seen)
        assertEquals(1_000_000, selection.selectedFormat.peakBitrate)
        assertEquals(C.SELECTION_REASON_CUSTOM_BASE, selection.selectionReason)
    }

    @Test
    fun anOverrideOutsideTheSelectionKeepsTheAdaptiveChoice() {
        val selection = select()
        // 3 is past the last index, 2, so the evaluator's answer is ignored.
        selection.setEvaluator { _, _, _ -> 3 }

        selection.update()

        assertEquals(3_000_000, selection.selectedFormat.peakBitrate)
        assertEquals(C.SELECTION_REASON_INITIAL, selection.selectionReason)
    }
}
