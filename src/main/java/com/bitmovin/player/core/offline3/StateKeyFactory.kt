/*
 * Turns an ExoPlayer StreamKey into a StateKey, with the stream index becoming the track index.
 */
package com.bitmovin.player.core.offline3

import com.google.android.exoplayer2.offline.StreamKey

internal fun toStateKey(key: StreamKey): StateKey {
    return createStateKey(key)
}

private fun createStateKey(streamKey: StreamKey): StateKey {
    return StateKey(streamKey.periodIndex, streamKey.groupIndex, streamKey.streamIndex)
}
