/*
 * Applies each PlayerAction to one of seven state holders; adding and removing source IDs both
 * write the same list. Each branch casts its holder to MutableState and replaces the value through
 * update, so every holder passed in must be mutable. Playback changes go through
 * isTransitionAllowed first, and an active source must already be registered.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState

internal class PlaybackReducer(
    val sourceIds: ReadableState<List<String>>,
    val activeSourceId: ReadableState<String>,
    val playback: ReadableState<PlaybackState> = MutableStateHolder(PlaybackState.Initial),
    val playheadMode: ReadableState<PlaybackAction> = MutableStateHolder(PlaybackAction.Idle),
    val isPreloadingEnabled: ReadableState<Boolean> = MutableStateHolder(true),
    val playbackVideoQuality: ReadableState<VideoQuality?> = MutableStateHolder(null),
    val playbackTime: ReadableState<Double> = MutableStateHolder(0.0),
) : IdentifiedState<PlayerAction>() {
    override fun reduce(action: PlayerAction) {
        when (action) {
            is PlayerAction.AddSourceId -> sourceIds.asMutable().update {
                // A null index appends: for [a, b] lastIndex is 1, so the ID goes in at 2. An
                // explicit index outside 0..size makes add throw.
                val assignedIndex = action.index ?: (it.lastIndex + 1)
                it.toMutableList().apply { add(assignedIndex, action.sourceId) }.toList()
            }

            is PlayerAction.RemoveSourceId -> sourceIds.asMutable().update {
                // Removes only the first matching entry; an unknown ID leaves the list unchanged.
                it - action.sourceId
            }

            is PlayerAction.SetActiveSourceId -> {
                // Checked against the current list, so AddSourceId must be dispatched first;
                // otherwise this throws IllegalArgumentException.
                require(sourceIds.value.contains(action.sourceId)) {
                    "Active source ID is not part of registered sources"
                }
                activeSourceId.asMutable().update { action.sourceId }
            }

            is PlayerAction.UpdatePlayback -> {
                // A rejected transition, such as Playing to Play, is dropped silently and the
                // current state stays.
                if (playback.value.isTransitionAllowed(action.playback)) {
                    playback.asMutable().update { action.playback }
                }
            }

            is PlayerAction.SetPlayheadMode -> playheadMode.asMutable().update {
                action.playheadMode
            }

            is PlayerAction.EnablePreloading -> isPreloadingEnabled.asMutable().update { true }
            is PlayerAction.SetPlaybackVideoQuality -> playbackVideoQuality.asMutable().update { action.quality }
            is PlayerAction.SetPlaybackTime -> playbackTime.asMutable().update { action.playbackTime }
        }
    }
}
