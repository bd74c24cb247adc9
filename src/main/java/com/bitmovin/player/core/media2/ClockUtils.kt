package com.bitmovin.player.core.media2

/**
 * Returns the current time, either by adding the epoch-based offset to the elapsed realtime,
 * or by taking the current wall clock when no offset is given
 */
fun TimeProvider.resolveCurrentTime(elapsedRealtimeEpochOffset: Long?): Long {
    return if (elapsedRealtimeEpochOffset != null) {
        // The offset is added to the elapsed realtime, so the result stays monotonic and
        // unaffected by wall-clock changes.
        elapsedRealtimeEpochOffset + elapsedRealtime()
    } else {
        currentTime
    }
}
