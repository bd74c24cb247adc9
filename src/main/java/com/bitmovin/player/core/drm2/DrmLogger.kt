package com.bitmovin.player.core.drm2

internal object DrmLogger {

    /**
     * The logger is created on first use, and the lazy default makes that creation synchronized
     * across threads.
     */
    private val lazyLogger = lazy(LoggerInitializer.instance)
    internal val logger: af.a
        get() = requireLogger()

    private fun requireLogger(): af.a = lazyLogger.value

    private class LoggerInitializer : () -> af.a {
        /**
         * The logger is tagged with DrmSessionErrorListener's class, not DrmLogger's.
         */
        override fun invoke(): af.a = af.b_2.d(DrmSessionErrorListener::class.java)

        companion object {
            val instance = LoggerInitializer()
        }
    }
}
