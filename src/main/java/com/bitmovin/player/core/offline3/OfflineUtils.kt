/*
 * Converts between ExoPlayer download data and the player's offline option model. It builds task
 * ids and stream key strings, wraps a thumbnail option in a group with one video entry, and maps
 * download task states to option entry states. resolveState adds the single rule that depends on
 * the previous state.
 */
package com.bitmovin.player.core.offline3

import android.os.Handler
import android.os.HandlerThread
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry
import com.bitmovin.player.core.offline2.contentPath
import com.bitmovin.player.core.offline4.OfflineOptionsHolder
import com.bitmovin.player.core.offline4.OfflineOptionsInfo
import com.bitmovin.player.core.offline4.VideoOfflineEntry
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import java.util.Locale
import java.util.UUID

/**
 * The task id is the content path followed directly by the postfix, with no separator.
 */
internal fun getTaskId(postfix: String, offlineContent: OfflineContent): String {
    return buildTaskId(postfix, offlineContent)
}

/**
 * Produces "period:group:stream"; for example, StreamKey(0, 1, 2) becomes "0:1:2".
 */
internal fun getStreamKeyString(key: StreamKey): String {
    return formatStreamKey(key)
}

internal fun createThumbnailEntryGroup(offlineOptionEntryState: OfflineOptionEntryState, thumbnailOfflineOptionEntry: OfflineOptionsInfo?): OfflineOptionsHolder {
    // Only the state carries information here. The id is random on each call, numeric fields use
    // -1, and the stream key is (0, 0, 0).
    val videoEntry =
        VideoOfflineEntry(
            id = UUID.randomUUID().toString(),
            bitrate = -1,
            mimeType = null,
            codecs = null,
            language = null,
            width = -1,
            height = -1,
            frameRate = -1.0f,
            streamKey = StreamKey(0, 0, 0),
            state = offlineOptionEntryState,
        )

    return OfflineOptionsHolder(
        videoOptions = listOf(videoEntry),
        audioOptions = emptyList(),
        textOptions = emptyList(),
        thumbnailOption = thumbnailOfflineOptionEntry,
    )
}

internal fun getVideoAction(offlineContentOptions: OfflineContentOptions): OfflineOptionEntryAction? {
    // Requires at least one video option whose first entry is a VideoOfflineOptionEntry; otherwise
    // the index or the cast throws.
    return (offlineContentOptions.videoOptions[0] as VideoOfflineOptionEntry).action
}

internal fun toOfflineState(state: Int): OfflineOptionEntryState {
    val offlineState =
        when (state) {
            // Queued and restarting both map to Suspended, while stopped and any unknown value map
            // to NotDownloaded.
            Download.STATE_QUEUED -> OfflineOptionEntryState.Suspended
            Download.STATE_STOPPED -> OfflineOptionEntryState.NotDownloaded
            Download.STATE_DOWNLOADING -> OfflineOptionEntryState.Downloading
            Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
            Download.STATE_FAILED -> OfflineOptionEntryState.Failed
            Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
            Download.STATE_RESTARTING -> OfflineOptionEntryState.Suspended
            else -> OfflineOptionEntryState.NotDownloaded
        }

    return offlineState
}

internal fun resolveState(oldState: OfflineOptionEntryState, newTaskState: Int): OfflineOptionEntryState {
    // A failed entry whose task is queued again stays Failed until the task reaches another state;
    // for example, Failed with DOWNLOADING becomes Downloading.
    if (oldState == OfflineOptionEntryState.Failed && newTaskState == Download.STATE_QUEUED) {
        return OfflineOptionEntryState.Failed
    }
    return toOfflineState(newTaskState)
}

internal fun createHandler(handlerThread: HandlerThread): Handler {
    return Handler(handlerThread.looper)
}

private fun formatStreamKey(streamKey: StreamKey): String {
    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
    return String.format(Locale.ENGLISH, "%d:%d:%d", streamKey.periodIndex, streamKey.groupIndex, streamKey.streamIndex)
}

private fun buildTaskId(postfix: String, offlineContent: OfflineContent): String {
    return String.format(Locale.ENGLISH, "%s%s", offlineContent.contentPath, postfix)
}
