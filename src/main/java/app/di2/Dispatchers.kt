/*
 * Acts as a factory keyed by an integer kind: invoke switches on kind and hands most cases to a
 * private builder that groups them by result type. Results include kotlinx serial descriptors for
 * the JSON element types, a host-to-CDN label map, an ErrorCode2 lookup, LiveData from the sync
 * repositories, view models, a Gson instance and the player's version string. Branches that call a
 * constructor, such as the view models, maps and Gson, build a new object on every call, so a
 * caller that needs one shared instance must keep it. A kind that matches no branch ends up with
 * the live broadcast fetch stream.
 */
package app.di2

import androidx.lifecycle.liveData
import app.sync.BaseRepository
import app.sync.Data
import app.sync.FilmRepository
import app.sync.LiveBroadcastRepository
import app.sync.LoadStatus
import app.sync.PopularProgramRepository
import app.sync.SeriesRepository
import error.ErrorCode2 as ErrorCode
import app.ui.ToastContent
import displayitem.ChipViewModel
import displayitem.ImageViewModel
import displayitem.ItemViewModel
import displayitem.ListViewModel
import com.bitmovin.player.BuildConfig
import com.bitmovin.player.api.Player
import com.google.gson.GsonBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class Dispatchers(
    @JvmField val kind: Int
) : () -> Any? {
    /**
     * Kind 24 yields ChipViewModel; 22, 23 and 25 yield ListViewModel.
     */
    private fun createDecoder() = when (kind) {
        22 -> ListViewModel()
        23 -> ListViewModel()
        24 -> ChipViewModel()
        else -> ListViewModel()
    }

    /**
     * Kind 9 gives the CDN label map. Any other kind, which in practice is 10, indexes the
     * ErrorCode2 entries by their value, and a repeated value keeps the last entry.
     */
    private fun createHostNames(): Map<*, *> = when (kind) {
        // The keys are host names plus the bare word Akamai. mapOf keeps the last pair for a
        // repeated key, and both cdn.streamgate.nl pairs give NEP.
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

    /**
     * Returns a kotlinx serial descriptor: kinds 4 to 7 map to the primitive, null, literal and
     * object element types, and 8 reaches the array descriptor through else.
     */
    private fun createFetcher() = when (kind) {
        4 -> JsonPrimitive.serializer().descriptor
        5 -> JsonNull.serializer().descriptor
        // The literal descriptor is built here by name as a STRING primitive rather than taken
        // from a serializer.
        6 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        7 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }

    /** Loading, then the outcome of the repository's fetch. */
    private fun request(repository: BaseRepository, fetch: suspend () -> Unit) = liveData {
        emit(Data<Unit?>(LoadStatus.Loading))
        emit(repository.safeApiCall { fetch() })
    }

    /**
     * Kinds 13, 16, 19 and 21 return the repositories' own observable streams, while 11, 14, 17
     * and 20 wrap a one-shot load in request. Any other kind, including those arriving from
     * invoke's else, gets the live broadcast fetch.
     */
    private fun createLiveData() = when (kind) {
        11 -> request(FilmRepository) { FilmRepository.loadPage(1) }
        13 -> SeriesRepository.observeSeriesLimit(10)
        14 -> request(SeriesRepository) { SeriesRepository.refreshSeriesList() }
        16 -> PopularProgramRepository.observePopularPrograms()
        17 -> request(PopularProgramRepository) { PopularProgramRepository.refreshPopularPrograms() }
        19 -> LiveBroadcastRepository.liveBroadcasts()
        20 -> request(LiveBroadcastRepository) { LiveBroadcastRepository.fetchLiveBroadcasts() }
        21 -> FilmRepository.observeFilms(10)
        else -> request(LiveBroadcastRepository) { LiveBroadcastRepository.fetchLiveBroadcasts() }
    }

    /**
     * Kind 15 gives ItemViewModel; 12, 18 and every other kind give ImageViewModel.
     */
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
        4, 5, 6, 7, 8 -> createFetcher()
        9, 10 -> createHostNames()
        11, 13, 14, 16, 17, 19, 20, 21 -> createLiveData()
        12, 15, 18 -> createCodec()
        22, 23, 24, 25 -> createDecoder()
        // serializeNulls makes this Gson write fields whose value is null instead of leaving them
        // out.
        26 -> GsonBuilder().serializeNulls().create()
        27, 28 -> Unit
        else -> createLiveData()
    }

    companion object {
        /**
         * Invoking this shared instance returns the ErrorCode2 map keyed by value, because kind 10
         * goes to the else branch of createHostNames.
         */
        @JvmField val errorCodeMapFactory = Dispatchers(10)
    }
}
