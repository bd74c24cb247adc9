/*
 * Describes the thumbnail entry, which has no bitrate, format or language, so it passes -1 and
 * nulls for these.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey

internal class ThumbnailOfflineEntry(
    id: String?,
    trackKey: StreamKey = StreamKey(0, 0, 0),
    state: OfflineOptionEntryState,
) : OfflineOptionEntryBase(id, -1, null, null, null, trackKey, state), OfflineOptionsInfo
