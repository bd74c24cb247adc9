/*
 * Names the four kinds of track a source can carry.
 */
package com.bitmovin.player.api.media

/**
 * The kind of media a track holds.
 */
enum class TrackType {
    Audio,
    Video,
    Text,
    Thumbnail,
}
