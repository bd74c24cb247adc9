package com.bitmovin.player.core.tracks

/**
 * The support level of a specific video, audio or text track.
 */
@JvmInline
internal value class TrackSupportLevel(val level: Int)
