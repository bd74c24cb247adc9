/*
 * Holds the playback transition rules and the play and pause entry points built on the state
 * store. play and pause read the PlaybackReducer's current playback and dispatch UpdatePlayback,
 * which the reducer applies only if checkTransition allows it. They then emit player events based
 * on the state seen before the dispatch.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActive

internal fun <T> ReadableState<T>.asMutable(): MutableState<T> {
    // Unchecked cast: a holder that is not a MutableState throws ClassCastException here.
    return this as MutableState<T>
}

internal fun PlaybackState.isTransitionAllowed(playbackUpdate: PlaybackState): Boolean {
    return checkTransition(this, playbackUpdate)
}

// Whether the playback state may move from current to playbackUpdate.
private fun checkTransition(current: PlaybackState, playbackUpdate: PlaybackState): Boolean {
    return when (playbackUpdate) {
        // Initial is reachable from every state, itself included. No other state may move to
        // itself; for example, Paused to Paused is rejected.
        PlaybackState.Initial -> true
        PlaybackState.Paused -> current == PlaybackState.Play ||
            current == PlaybackState.Stalled ||
            current == PlaybackState.Playing
        PlaybackState.Play -> current == PlaybackState.Initial ||
            current == PlaybackState.Paused ||
            current == PlaybackState.Finished
        PlaybackState.Stalled -> current == PlaybackState.Play ||
            current == PlaybackState.Playing
        PlaybackState.Playing -> current == PlaybackState.Play ||
            current == PlaybackState.Stalled
        PlaybackState.Finished -> current == PlaybackState.Play ||
            current == PlaybackState.Playing
    }
}

internal suspend fun PlaybackReducer.collectSourceIds(onActiveSourceId: suspend (String) -> Unit) {
    // Each active source ID value is passed to the callback in turn, and the call suspends while
    // collection continues.
    activeSourceId.stateFlow.collect {
        onActiveSourceId(it)
    }
}

internal fun StateStore.play(eventEmitter: EventEmitter) {
    val playbackReducer = requireState<PlaybackReducer>()
    // Read before dispatching, because afterwards the value may already be Play.
    val isCurrentlyActive = playbackReducer.playback.value.isActive

    dispatch(PlayerAction.UpdatePlayback(PlaybackState.Play))

    // Whether the Play event is emitted depends only on the earlier state, not on whether the
    // reducer accepted the transition.
    if (!isCurrentlyActive) {
        eventEmitter.emit(PlayerEvent.Play(playbackReducer.playbackTime.value))
    }
}

internal fun StateStore.pause(eventEmitter: EventEmitter, emitCastPaused: Boolean) {
    val playbackReducer = requireState<PlaybackReducer>()
    val isCurrentlyActive = playbackReducer.playback.value.isActive

    dispatch(PlayerAction.UpdatePlayback(PlaybackState.Paused))

    // Paused, and CastPaused when requested, are emitted only when playback was active before the
    // dispatch.
    if (isCurrentlyActive) {
        eventEmitter.emit(PlayerEvent.Paused(playbackReducer.playbackTime.value))

        if (emitCastPaused) {
            eventEmitter.emit(PlayerEvent.CastPaused())
        }
    }
}
