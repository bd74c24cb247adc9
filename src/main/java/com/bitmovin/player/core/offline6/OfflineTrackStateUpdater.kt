/*
 * Keeps the stored track states of an offline content in step with an ExoPlayer Download. Both
 * schedule calls post their work to the given handler, so the file is read, changed and rewritten
 * on that handler's thread, one post after another. The download request's mime type picks its
 * track keys. An update replaces the matching stored entries with fresh states, and a removal
 * drops them.
 */
package com.bitmovin.player.core.offline6

import android.os.Handler
import com.bitmovin.player.core.download.state.DownloadAction
import com.bitmovin.player.core.download.state.DownloadTrackState
import com.bitmovin.player.core.download.state.DownloadTrackStateFile
import com.bitmovin.player.core.download.state.ProgressiveDownloadAction
import com.bitmovin.player.core.download.state.ThumbDownloadAction
import com.bitmovin.player.core.media2.StreamMimeType
import com.bitmovin.player.core.offline2.parserFactories
import com.bitmovin.player.core.offline2.contentDataFile
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import java.io.IOException

/**
 * Responsible for updating (or creating) the tracks state.
 * Note that the states hold relation to a persisted media (content) and extra data (track state).
 * For progressive download formats it contains only one track with one action without identifiers.
 */
class OfflineTrackStateUpdater(private val ioHandler: Handler) {
    /**
     * The work runs later on the I/O handler's thread, not on the caller's thread.
     */
    fun scheduleUpdate(offlineContent: OfflineContent, download: Download) {
        ioHandler.post { updateTrackStates(offlineContent, this, download) }
    }

    fun scheduleRemoval(offlineContent: OfflineContent, download: Download) {
        ioHandler.post { removeTrackStates(offlineContent, this, download) }
    }

    private fun updateTrackStates(
        offlineContent: OfflineContent,
        updater: OfflineTrackStateUpdater,
        download: Download,
    ) {
        val trackStateFile = DownloadTrackStateFile(offlineContent.contentDataFile)

        val newTrackStates = updater.createTrackStates(download)

        // Reading, changing and rewriting form one step, and an IOException at any point is
        // printed and swallowed, so the caller is not told.
        try {
            trackStateFile
                .readTracks(*parserFactories)
                .toList()
                .toMutableList()
                .let { tracks ->
                    if (newTrackStates.isEmpty()) {
                        // No keys, for example from an unknown mime type, means every stored track
                        // is re-stamped with the download's current state instead of being merged.
                        tracks.forEach { state -> state.setVersion(download.state) }
                        tracks
                    } else {
                        updater.mergeTrackStates(tracks, newTrackStates)
                    }
                }
                .also { tracks -> trackStateFile.writeTracks(*tracks.toTypedArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun removeTrackStates(
        offlineContent: OfflineContent,
        updater: OfflineTrackStateUpdater,
        download: Download,
    ) {
        val trackStateFile = DownloadTrackStateFile(offlineContent.contentDataFile)

        val actions = updater.getTrackKeys(download)
        try {
            trackStateFile
                .readTracks(*parserFactories)
                .toMutableList()
                .apply {
                    // With no keys, removal drops every stored track state, matching the update
                    // path that re-stamps all of them.
                    if (actions.isEmpty()) {
                        clear()
                    } else {
                        // Otherwise only the entries whose action equals one of the download's
                        // keys are removed, and the rest stay untouched.
                        removeAll { actions.contains(it.action) }
                    }
                }
                .also {
                    trackStateFile.writeTracks(*it.toTypedArray())
                }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun createTrackStates(download: Download): List<DownloadTrackState> {
        val keys = getTrackKeys(download)
        // Each key becomes a track state that carries the download's current state, so all new
        // entries share one state.
        return keys.map { DownloadTrackState(it, download.state) }
    }

    private fun getTrackKeys(download: Download): List<DownloadAction<*>> {
        // Adaptive formats give one key per requested stream key, and DASH keys also carry the
        // period index.
        return when (download.request.mimeType) {
            StreamMimeType.Dash.mimeType -> download.request.streamKeys.map { it.toDashKey() }
            StreamMimeType.Hls.mimeType -> download.request.streamKeys.map { it.toHlsKey() }
            StreamMimeType.SmoothStreaming.mimeType -> download.request.streamKeys.map { it.toSmoothKey() }
            // Progressive MP4 and WebVTT thumbnail downloads map to a single action without
            // identifiers, and any other mime type gives no keys.
            StreamMimeType.VideoMimeType.Mp4.mimeType -> listOf(ProgressiveDownloadAction())
            StreamMimeType.TextMimeType.WebVtt.mimeType -> listOf(ThumbDownloadAction())
            else -> emptyList()
        }
    }

    /**
     * Example: current states [A, B] and new states [B', C], where B' has B's action, give [A, B',
     * C]. A replaced entry moves to the end instead of keeping its position.
     */
    private fun mergeTrackStates(
        currentStates: MutableList<DownloadTrackState>,
        newStates: List<DownloadTrackState>,
    ): MutableList<DownloadTrackState> {
        // Removing before adding means an existing entry with a new action is replaced, not
        // duplicated.
        currentStates.removeAll { trackState ->
            newStates.any { trackState.action == it.action }
        }
        currentStates.addAll(newStates)

        return currentStates
    }

    /**
     * These convert ExoPlayer stream keys into format-specific keys. The last argument is the
     * track type, which is -1 unless the key is an OfflineStreamKey.
     */
    companion object {
        fun StreamKey.toHlsKey() =
            HlsStreamKey(
                groupIndex,
                streamIndex,
                getStreamKeyIndex(this),
            )

        fun StreamKey.toDashKey() =
            DashStreamKey(
                periodIndex,
                groupIndex,
                streamIndex,
                getStreamKeyIndex(this),
            )

        fun StreamKey.toSmoothKey() =
            SmoothStreamKey(
                groupIndex,
                streamIndex,
                getStreamKeyIndex(this),
            )
    }
}
