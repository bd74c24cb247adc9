/*
 * Defines the actions that PlaybackReducer handles, each carrying the value its branch writes into
 * one state holder.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState

internal sealed class PlayerAction : Action() {
    /**
     * A null index appends the ID to the end of the list.
     */
    data class AddSourceId(val sourceId: String, val index: Int?) : PlayerAction()
    data class SetActiveSourceId(val sourceId: String) : PlayerAction()
    data class RemoveSourceId(val sourceId: String) : PlayerAction()
    data class UpdatePlayback(val playback: PlaybackState) : PlayerAction()
    data class SetPlayheadMode(val playheadMode: PlaybackAction) : PlayerAction()
    object EnablePreloading : PlayerAction()
    /**
     * Quality is non-null here, so the reducer's nullable holder stays null only until the first
     * such action.
     */
    data class SetPlaybackVideoQuality(val quality: VideoQuality) : PlayerAction()
    data class SetPlaybackTime(val playbackTime: Double) : PlayerAction()
}
