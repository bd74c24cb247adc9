/*
 * Four seek targets: the exact time, or a sync frame chosen by direction.
 */
package com.bitmovin.player.api

/**
 * Where a seek lands relative to the sync frames of the stream.
 */
enum class SeekMode {
    Exact,
    ClosestSync,
    PreviousSync,
    NextSync,
}
