/*
 * Holds one duration in seconds and whether it was live.
 */
package com.bitmovin.player.core.livedge

internal data class DurationHolder(val duration: Double, val isLive: Boolean)
