/*
 * Holds one SLF4J logger, named after the PlaylistManager class, for shared use.
 */
package com.bitmovin.player.core.playback

internal object PlaylistLogger {
    val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(PlaylistManager::class.java)
}
