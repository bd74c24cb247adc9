/*
 * Decides whether a new cast PlayerState differs from the previous one in current time or
 * duration; a missing previous state always counts as a change.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.casting.PlayerState

internal fun PlayerState.isPlayerStateChanged(previousPlayerState: PlayerState?): Boolean {
    return isPositionOrDurationChanged(previousPlayerState)
}

private fun PlayerState.isPositionOrDurationChanged(previousPlayerState: PlayerState?): Boolean {
    return previousPlayerState == null ||
        previousPlayerState.currentTime != currentTime ||
        previousPlayerState.duration != duration
}
