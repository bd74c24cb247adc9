/*
 * Helpers that turn track choices into ExoPlayer stream keys and classify formats. findStreamKey
 * changes the DownloadHelper's selections to pick one track, then reads the key back from the
 * resulting request. getTrackType sorts formats by mime type or by dimensions, and getStreamKeys
 * collects the keys of entries with a given action.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.offline4.OfflineStreamEntry
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes

internal val LOGGER = org.slf4j.LoggerFactory.getLogger("com.bitmovin.player.core.offline3.OfflineDownloadHandler")
internal val TRACK_TYPE_ORDER = listOf(C.TRACK_TYPE_TEXT, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO)

/**
 * Find [StreamKey] for given [DownloadHelper], [periodIndex], [trackGroup] and [trackIndex].
 */
internal fun findStreamKey(
    downloadHelper: DownloadHelper,
    periodIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
): StreamKey? {
    // Searches renderers in order for the one that maps this track group; the first match decides
    // the result, even when it yields no key, and it replaces the period's track selections as a
    // side effect.
    for (rendererIndex in 0 until downloadHelper.getMappedTrackInfo(periodIndex).rendererCount) {
        val renderTrackIndex = downloadHelper.getMappedTrackInfo(periodIndex)
            .getTrackGroups(rendererIndex)
            .indexOf(trackGroup)
        if (renderTrackIndex != -1) {
            downloadHelper.clearTrackSelections(periodIndex)
            downloadHelper.addTrackSelectionForSingleRenderer(
                periodIndex,
                rendererIndex,
                DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
                listOf(DefaultTrackSelector.SelectionOverride(renderTrackIndex, trackIndex)),
            )
            // The request is built only to read its stream keys; the first key in this period
            // belongs to the selected track.
            val streamKeys = downloadHelper.getDownloadRequest(null).streamKeys
            for (streamKey in streamKeys) {
                if (streamKey.periodIndex == periodIndex) {
                    return streamKey
                }
            }
            return null
        }
    }

    val message = "Unable to retrieve valid stream key for ${trackGroup.getFormat(trackIndex)}."
    InternalLogger.debug(message)
    LOGGER.warn(message)
    return null
}

/**
 * A sample mime type decides the type; without one, a format with both width and height is treated
 * as video, and any other format as unknown.
 */
internal fun getTrackType(format: Format): Int {
    return when {
        format.sampleMimeType != null -> MimeTypes.getTrackType(format.sampleMimeType)
        format.width != Format.NO_VALUE && format.height != Format.NO_VALUE ->
            C.TRACK_TYPE_VIDEO
        else -> C.TRACK_TYPE_UNKNOWN
    }
}

/**
 * Entries with a null action never match; each matching entry must be an OfflineStreamEntry, and a
 * repeated key is kept only once.
 */
internal fun List<OfflineOptionEntry>.getStreamKeys(
    action: OfflineOptionEntryAction
): List<StreamKey> = filter { it.action != null && it.action == action }.map {
    (it as OfflineStreamEntry).streamKey
}.distinct()
