/*
 * Declares a disposable cue controller whose companion fixes the anchor values that apply when a
 * cue leaves its line or position anchor unset.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.base.internal.Disposable

/**
 * Keeps the cues of a subtitle track on screen while they are active.
 */
internal interface CueController : Disposable {
    companion object {
        /** A cue without a line of its own ends at its line, above the bottom edge. */
        val DEFAULT_CUE_LINE_ANCHOR = Cue.AnchorType.AnchorTypeEnd

        /** A cue without a position of its own is centred on it. */
        val DEFAULT_CUE_POSITION_ANCHOR = Cue.AnchorType.AnchorTypeMiddle
    }
}
