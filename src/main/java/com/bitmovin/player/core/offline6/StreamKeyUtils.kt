package com.bitmovin.player.core.offline6

import com.bitmovin.player.core.offline2.OfflineStreamKey
import com.google.android.exoplayer2.offline.StreamKey

/**
 * Resolves the track type index stored in an [OfflineStreamKey].
 *
 * @param key the stream key to retrieve the track index;
 * @return the index of the track or -1 if it cannot be resolved.
 *
 */
internal fun getStreamKeyIndex(key: StreamKey): Int = key.resolveStreamKeyIndex()

/**
 * Keys that are not OfflineStreamKey carry no track type and resolve to -1.
 */
private fun StreamKey.resolveStreamKeyIndex() = (this as? OfflineStreamKey)?.trackType ?: -1
