package app.main

import app.sync.BroadcastRepository
import app.sync.LiveBroadcastRepository
import app.sync.PodcastRepository
import appcommon.LocaleUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.prefetchAll() {
    // Starts the four prefetches at once and suspends until every one completes. awaitAll fails
    // as soon as any one of them throws.
    awaitAll(*listOf(
        async { LocaleUtils.runSuspendCatching { BroadcastRepository.loadNextPage(true, null) } },
        async { initLambda() },
        async { PodcastRepository.loadPodcasts() },
        async { LiveBroadcastRepository.fetchLiveBroadcasts() }
    ).toTypedArray())
}
