package com.bitmovin.player.api.deficiency.exception

/**
 * Thrown when a playlist without sources is loaded.
 */
class EmptyPlaylistException : IllegalStateException("The playlist must hold at least one source.")
