package app.main

import app.sync.BroadcastRepository
import appcommon.LocaleUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.prefetchAll() {
    // Starts all seven prefetches at once and suspends until every one completes. awaitAll fails
    // as soon as any one of them throws.
    awaitAll(*listOf(
        async { LocaleUtils.runSuspendCatching { BroadcastRepository.loadNextPage(isSilent = true, null) } },
        async { prefetchWatchStructure() },
        async { prefetchPodcasts() },
        async { prefetchLivePage() },
        async { prefetchHighlights() },
        async { prefetchGenres() },
        async { prefetchPartners() }
    ).toTypedArray())
}
