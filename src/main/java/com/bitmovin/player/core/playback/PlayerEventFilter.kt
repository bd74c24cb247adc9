/*
 * Classifies playback actions. Idle is always internal, while Seek and TimeShift are internal only
 * when their origin is Internal. The when is exhaustive, so a new action type needs a branch here.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.state.playback.PlaybackOrigin

internal object PlayerEventFilter {

    private fun isInternalReason(reason: PlaybackAction): Boolean = when (reason) {
        PlaybackAction.Idle -> true
        is PlaybackAction.Seek -> reason.origin == PlaybackOrigin.Internal
        is PlaybackAction.TimeShift -> reason.origin == PlaybackOrigin.Internal
    }

    fun isInternal(reason: PlaybackAction) = isInternalReason(reason)
}
