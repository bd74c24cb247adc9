package com.bitmovin.player.core.playback

/**
 * A utility for validating sources.
 */
internal object SourceValidator {
    /**
     * Ensures that the given source is not already attached to a player.
     *
     * @param source The source to check.
     */
    fun ensureNotAttached(source: CastSource) = check(
        !source.isAttachedToPlayer
    ) {
        "The source is already attached to a player"
    }
}
