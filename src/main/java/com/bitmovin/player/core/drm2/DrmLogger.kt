/*
 * Holds one SLF4J logger that the DRM code shares, created on first access and named after
 * DrmSessionErrorListener. A lazy with a plain initializer uses synchronized initialization, so
 * concurrent first calls still create only one logger.
 */
package com.bitmovin.player.core.drm2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object DrmLogger {

    private val lazyLogger = lazy(LoggerInitializer.instance)
    internal val logger: Logger
        get() = requireLogger()

    private fun requireLogger(): Logger = lazyLogger.value

    private class LoggerInitializer : () -> Logger {
        override fun invoke(): Logger = LoggerFactory.getLogger(DrmSessionErrorListener::class.java)

        companion object {
            val instance = LoggerInitializer()
        }
    }
}
