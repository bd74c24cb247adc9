/*
 * Lists the kinds of media a cast receiver can be told about; the media info config defaults to
 * Generic.
 */
package com.bitmovin.player.api.casting

/**
 * The kind of media that is sent to a cast receiver.
 */
enum class GoogleCastMediaType {
    Generic,
    Movie,
    TvShow,
    MusicTrack,
}
