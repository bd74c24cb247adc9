package com.bitmovin.player.core.playback

/**
 * The names under which the player's code refers to a [Media], the source with its internal parts.
 */
internal typealias InternalSource = Media

internal typealias SourceInternal = Media
