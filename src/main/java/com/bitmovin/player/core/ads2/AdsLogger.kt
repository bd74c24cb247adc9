/*
 * Holds a lazily created SLF4J logger named after ImaAdPlayer.
 */
package com.bitmovin.player.core.ads2

internal object AdsLogger {
    val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger(ImaAdPlayer::class.java) }
}
