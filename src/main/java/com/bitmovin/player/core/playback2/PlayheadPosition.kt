/*
 * Pairs a playback position with the id of its source.
 */
package com.bitmovin.player.core.playback2

data class PlayheadPosition(val sourceId: String, val position: Double)
