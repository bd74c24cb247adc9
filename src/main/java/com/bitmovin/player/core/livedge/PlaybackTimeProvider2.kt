/*
 * A read-only time source: currentTime plus two offsets that callers apply to turn it into
 * relative or absolute time, released through dispose.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.base.internal.Disposable

/**
 * Provides the playback time of a player and the offsets that turn it into relative or absolute
 * time, all in seconds.
 */
internal interface PlaybackTimeProvider2 : Disposable {
    val currentTime: Double

    val playbackTimeOffsetToRelativeTime: Double

    val playbackTimeOffsetToAbsoluteTime: Double
}
