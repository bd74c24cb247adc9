/*
 * Declares the single Long offset that a timed segment base exposes.
 */
package com.bitmovin.player.core.dash2

/**
 * A segment base that keeps the time offset it was parsed with.
 */
interface TimedSegmentBase {
    val offset: Long
}
