package com.bitmovin.player.core.media2

import com.bitmovin.player.core.offline2.OffThreadDownloadHelper

/**
 * Makes the download helpers that prepare a source on a thread of their own.
 */
internal class OffThreadDownloadHelperFactory(
    private val componentFactory: ComponentFactory,
    private val timeProvider: TimeProvider,
) {
    fun createHelper(): OffThreadDownloadHelper = OffThreadDownloadHelper(componentFactory, timeProvider)
}

/**
 * A factory on the default component factory and the wall clock.
 */
internal fun offThreadDownloadHelperFactory(): OffThreadDownloadHelperFactory =
    OffThreadDownloadHelperFactory(ComponentFactory(), object : TimeProvider {})
