package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.Player

/**
 * A listener of the player that is told the cues to show.
 */
internal interface ExoPlayerCueListener : Player.Listener
