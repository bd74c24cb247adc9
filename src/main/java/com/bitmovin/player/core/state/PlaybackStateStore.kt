/*
 * Wraps a CastStore, registers the given playback reducer on creation, and looks it up from the
 * store on each access.
 */
package com.bitmovin.player.core.state

internal class PlaybackStateStore(private val store: CastStore, playbackState: PlaybackReducer) :
    CastStore by store,
    PlaybackStateHolder {
    override val playbackState: PlaybackReducer
        get() = store.requireState(PlaybackReducer::class)

    init {
        addState(playbackState)
    }
}
