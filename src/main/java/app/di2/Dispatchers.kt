package app.di2

import app.codec.ErrorCode
import app.sync.FetchPageDetailJob
import app.sync.FetchPopularProgramsJob
import app.sync.FetchSeriesListJob
import app.sync.FilmRepository
import app.sync.LiveBroadcastRepository
import app.sync.LoadSyncDetailJob
import app.sync.PageRepository
import app.sync.PopularProgramRepository
import app.sync.SeriesRepository
import app.sync.SyncTasksJob
import app.ui.ToastContent
import displayitem.ChipViewModel
import displayitem.ImageViewModel
import displayitem.ItemViewModel
import displayitem.ListViewModel
import com.bitmovin.player.BuildConfig
import com.bitmovin.player.api.Player
import com.google.gson.GsonBuilder

/**
 * The kind picks what invoke returns. Kinds not listed fall to the default branch of
 * createLiveData.
 */
class Dispatchers(
    @JvmField val kind: Int
) : () -> Any? {
    private fun createDecoder() = when (kind) {
        22 -> ListViewModel()
        23 -> ListViewModel()
        24 -> ChipViewModel()
        else -> ListViewModel()
    }

    private fun createHostNames(): Map<*, *> = when (kind) {
        9 -> mapOf(
            "nep.global.ssl.fastly.net" to "NEP",
            "cdn.streamgate.nl" to "NEP",
            "npo-fsly.cdn.streamgate.io" to "FASTLY",
            "cdn.streamgate.nl" to "NEP",
            "cdn.eurovisioncdn.net" to "EUROVISION",
            "npo.prd.cdn.bcms.kpn.com" to "KPN",
            "cdn.bcms.kpn.com" to "KPN",
            "Akamai" to "AKEMAI",
            "icecast.omroep.nl" to "ACMECAST",
            "content.omroep.nl" to "ACMECAST",
            "podcast.telmelia.nl" to "ACMECAST",
            "video.omroep.nl" to "ACMECAST"
        )
        else -> ErrorCode.values().associateBy { it.value }
    }

    private fun createFetcher() = when (kind) {
        4 -> o8.x_2.b
        5 -> o8.s_2.b
        6 -> o8.o_2.b
        7 -> o8.v_2.b
        else -> o8.e_2.b
    }

    private fun createLiveData() = when (kind) {
        11 -> FilmRepository.instance.execute(LoadSyncDetailJob(null))
        13 -> SeriesRepository.observe(10)
        14 -> SeriesRepository.instance.execute(FetchSeriesListJob(null))
        16 -> PopularProgramRepository.observeScheduledBroadcasts()
        17 -> PopularProgramRepository.instance.execute(FetchPopularProgramsJob(null))
        19 -> PageRepository.observe(10)
        20 -> PageRepository.instance.execute(FetchPageDetailJob(true, null))
        21 -> FilmRepository.bgJob()
        else -> LiveBroadcastRepository.instance.execute(SyncTasksJob(true, null))
    }

    private fun createCodec() = when (kind) {
        12 -> ImageViewModel()
        15 -> ItemViewModel()
        else -> ImageViewModel()
    }

    override fun invoke(): Any? = when (kind) {
        0 -> ToastContent()
        // player version: the internal build config first, then the public one
        1 -> runCatching {
            Class.forName("com.bitmovin.player.internal.BuildConfig", true, Player::class.java.classLoader)
                .getField("VERSION_NAME").get(null) as String
        }.getOrNull() ?: runCatching {
            BuildConfig::class.java.getField("VERSION_NAME").get(null) as String
        }.getOrNull() ?: "unknown"
        2 -> Any::class.java
        3 -> null
        // Kind 8 reaches the default branch of createFetcher.
        4, 5, 6, 7, 8 -> createFetcher()
        // Kind 9 maps host names to CDN labels; kind 10 maps ErrorCode entries by their value.
        9, 10 -> createHostNames()
        11, 13, 14, 16, 17, 19, 20, 21 -> createLiveData()
        // Kind 18 gets ImageViewModel through the default branch.
        12, 15, 18 -> createCodec()
        // Kinds 22, 23 and 25 give ListViewModel; only 24 gives ChipViewModel.
        22, 23, 24, 25 -> createDecoder()
        // Null fields are written as JSON null instead of being left out.
        26 -> GsonBuilder().serializeNulls().create()
        27, 28 -> Unit
        else -> createLiveData()
    }
}
