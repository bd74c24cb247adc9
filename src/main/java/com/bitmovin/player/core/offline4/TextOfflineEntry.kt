/*
 * Describes one downloadable text track. It adds no fields of its own and passes every value to
 * OfflineOptionEntryBase, which supplies the checked action setter.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.TextOfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

internal class TextOfflineEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
    streamKey: StreamKey,
    state: OfflineOptionEntryState
) : OfflineOptionEntryBase(id, bitrate, mimeType, codecs, language, streamKey, state), TextOfflineOptionEntry
