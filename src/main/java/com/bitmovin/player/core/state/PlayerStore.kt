/*
 * PlaybackStateHolder adds playback state to CastStore, type aliases give the same store and state
 * types further names, and reified helpers pass T::class to the StateStore lookups that take a
 * class.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.mediasource.AudioTrackId

/**
 * A store that holds the playback state of the playlist besides the player-level state.
 */
internal interface PlaybackStateHolder : CastStore {
    val playbackState: PlaybackReducer
}

/**
 * The player's store as most components see it.
 */
internal typealias PlayerStore = PlaybackStateHolder

internal typealias Controller2 = SourceStore

internal typealias QueryHolder<T> = IdentifiedState<T>

internal typealias State<T> = ReadableState<T>

internal typealias StateValue<T> = ReadableState<T>

internal typealias MutableStateValue<T> = MutableState<T>

internal typealias StateHolder<T> = MutableStateHolder<T>

/**
 * A value kept per period of a source.
 */
internal typealias WindowedState<T> = Map<AudioTrackId, T>

internal fun PlaybackStateHolder.getPlaybackState(): PlaybackReducer = playbackState

internal fun CastStore.getPlayerState(): VolumeBufferReducer = playerState

internal fun SourceStateHolder.getSourceState(): SourceStore = sourceState

/**
 * id defaults to null; requireState and getItem both call the class-based requireState, while
 * findState returns T? when no state is found.
 */
internal inline fun <reified T : IdentifiedState<*>> StateStore.requireState(id: String? = null): T =
    requireState(T::class, id)

internal inline fun <reified T : IdentifiedState<*>> StateStore.findState(id: String? = null): T? =
    findState(T::class, id)

internal inline fun <reified T : IdentifiedState<*>> StateStore.getItem(id: String? = null): T =
    requireState(T::class, id)
