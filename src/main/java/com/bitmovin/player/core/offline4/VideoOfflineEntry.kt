/*
 * Describes one downloadable video stream, adding width, height and frame rate to the shared entry
 * fields. The remaining values go to OfflineOptionEntryBase, so each requested action is checked
 * against the entry's state.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

internal class VideoOfflineEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
    override val width: Int,
    override val height: Int,
    override val frameRate: Float,
    streamKey: StreamKey,
    state: OfflineOptionEntryState,
) : OfflineOptionEntryBase(id, bitrate, mimeType, codecs, language, streamKey, state), VideoOfflineOptionEntry
