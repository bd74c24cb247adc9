/*
 * Holds one shared SLF4J logger for cast code, named after RemoteCastPlayer.
 */
package com.bitmovin.player.core.cast

internal object CastLogger {
    val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(RemoteCastPlayer::class.java)
}
