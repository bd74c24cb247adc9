/*
 * Callback receiving a cast source's live time shift and live flag.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.core.playback.CastSource

internal fun interface LiveEdgeUpdateListener {
    fun onTimeUpdate(
        source: CastSource,
        liveTimeShift: Double,
        isLive: Boolean,
    )
}
