/*
 * One shared SLF4J logger, named after DefaultAdPlayerManager, for ad player messages.
 */
package com.bitmovin.player.core.ads2

internal val adPlayerLogger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(DefaultAdPlayerManager::class.java)
