package com.bitmovin.player.core.serializers

/**
 * Marks the source's internal API: a user of it opts in with [OptIn].
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalSourceApi
