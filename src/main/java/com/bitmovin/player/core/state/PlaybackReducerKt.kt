/*
 * Every extension here returns one of five PlaybackReducer states, so readers that use different
 * names observe the same object.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState

// The playback state's slices under the names its readers use.

internal val PlaybackReducer.time: ReadableState<Double>
    get() = playbackTime

/**
 * time, currentTime, currentPosition, playhead, playheadPosition and playbackPosition() all return
 * playbackTime, the same ReadableState<Double>.
 */
internal val PlaybackReducer.currentTime: ReadableState<Double>
    get() = playbackTime

internal val PlaybackReducer.currentPosition: ReadableState<Double>
    get() = playbackTime

internal val PlaybackReducer.playhead: ReadableState<Double>
    get() = playbackTime

internal val PlaybackReducer.playheadPosition: ReadableState<Double>
    get() = playbackTime

internal fun PlaybackReducer.playbackPosition(): ReadableState<Double> = playbackTime

/**
 * state, stateFlow and getState all give playback; stateObservable, action, actionFlow and
 * playbackAction all give playheadMode, which is typed PlaybackAction.
 */
internal val PlaybackReducer.state: ReadableState<PlaybackState>
    get() = playback

internal val PlaybackReducer.stateObservable: ReadableState<PlaybackAction>
    get() = playheadMode

internal val PlaybackReducer.stateFlow: ReadableState<PlaybackState>
    get() = playback

/**
 * Java sees this function as playbackOf.
 */
@JvmName("playbackOf")
internal fun PlaybackReducer.getState(): ReadableState<PlaybackState> = playback

internal val PlaybackReducer.action: ReadableState<PlaybackAction>
    get() = playheadMode

internal val PlaybackReducer.actionFlow: ReadableState<PlaybackAction>
    get() = playheadMode

internal val PlaybackReducer.playbackAction: ReadableState<PlaybackAction>
    get() = playheadMode

internal val PlaybackReducer.currentSourceId: ReadableState<String>
    get() = activeSourceId

internal val PlaybackReducer.sourceIdFlow: ReadableState<String>
    get() = activeSourceId

/**
 * mutableState returns isPreloadingEnabled as a read-only Boolean state.
 */
internal val PlaybackReducer.mutableState: ReadableState<Boolean>
    get() = isPreloadingEnabled

/**
 * Delegates to collectSourceIds, passing the suspending callback through unchanged.
 */
internal suspend fun PlaybackReducer.onActiveSourceChanged(onActiveSourceId: suspend (String) -> Unit) =
    collectSourceIds(onActiveSourceId)
