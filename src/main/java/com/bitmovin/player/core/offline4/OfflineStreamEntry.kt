/*
 * Extends an option entry with the stream key that picks out its stream.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

internal interface OfflineStreamEntry : OfflineOptionEntry {
    val streamKey: StreamKey
}
