/*
 * Gives the playback2 state, action and seek-origin types second names, and counts Play, Playing
 * and Stalled as the active playback states, so a stalled player still counts as active.
 */
package com.bitmovin.player.core.state.playback

import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.SeekOrigin

internal typealias Playback = PlaybackState

internal typealias PlayheadMode = PlaybackAction

internal typealias PlaybackOrigin = SeekOrigin

internal fun PlaybackState.isActive(): Boolean = listOf(PlaybackState.Play, PlaybackState.Playing, PlaybackState.Stalled).contains(this)
