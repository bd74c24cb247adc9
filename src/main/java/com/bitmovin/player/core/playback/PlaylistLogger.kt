package com.bitmovin.player.core.playback

/**
 * Shared logger for this package, tagged with PlaylistManager's class.
 */
internal object PlaylistLogger {
    val logger: af.a = af.b_2.d(PlaylistManager::class.java)
}
