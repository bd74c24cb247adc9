/*
 * Copies each format of a TrackGroup into a new list sized to the group, in index order.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

public fun TrackGroup.formats(): List<Format> {
    val formats = ArrayList<Format>(length)

    for (i in 0 until length) {
        formats.add(getFormat(i))
    }

    return formats
}
