/*
 * Watches the source's window information and, whenever the current timeline holds a new HLS media
 * playlist for this source, parses its date ranges, emits the unseen ones as metadata events and
 * reschedules all of them. Start dates are shifted to be relative to the session start time of the
 * window information update that triggered the parse. Emitted ids stay in seenIds across playlist
 * refreshes, so each id is emitted once until dispose clears the set. A parse failure is reported
 * as a warning and leaves the schedule untouched.
 */
package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getHlsManifest
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.media2.Scheduler2 as Scheduler
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.bitmovin.player.core.media2.secondsToMillis
import com.bitmovin.player.core.metadata.MetadataHolder
import com.bitmovin.player.core.state.SourceStateHolder
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import kotlinx.coroutines.cancel
import com.bitmovin.player.core.state.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DefaultDateRangeMetadataTranslator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    store: SourceStateHolder,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
    private val schedule: Scheduler<MetadataHolder>,
    private val metadataParser: DateRangeMetadataParser,
    private val deficiencyService: DeficiencyService,
) : DateRangeMetadataTranslator {
    /**
     * The init collection runs in this scope; dispose cancels it, which stops all further playlist
     * handling.
     */
    private val scopeMain = scopeProvider.createMainScope()
    private val seenIds = mutableSetOf<String>()
    /**
     * The last media playlist handled; an update whose playlist compares equal with == is skipped.
     */
    private var playlist: HlsMediaPlaylist? = null

    init {
        store.sourceState.windowInformation
            .flow
            .filterNotNull()
            .onEach {
                // If the current timeline has no HLS manifest for this source yet, this update is
                // ignored and the next window update is awaited.
                val hlsManifest = exoPlayer.currentTimeline
                    .getHlsManifest(sourceId) ?: return@onEach

                if (playlist == hlsManifest.mediaPlaylist) return@onEach

                playlist = hlsManifest.mediaPlaylist
                handlePlaylist(
                    hlsManifest.mediaPlaylist,
                    it.sessionStartTime.millisToSecondsDouble(),
                )
            }.launchIn(scopeMain)
    }

    override fun dispose() {
        scopeMain.cancel()
        seenIds.clear()
    }

    /**
     * Keeps only entries whose id has not been emitted before; seenIds is updated after this
     * filter runs, so two entries sharing an id in one list both pass.
     */
    private fun List<DateRangeMetadata>.filterNewMetadata() =
        filter { !seenIds.contains(it.id) }

    private fun addSeenIds(ids: List<String>) {
        seenIds.addAll(ids)
    }

    /**
     * Wraps one entry as public metadata, using its already offset start date as the start time.
     */
    private fun DateRangeMetadata.mapToPublicModel() =
        Metadata(listOf(this), startDate)

    private fun handlePlaylist(
        playlist: HlsMediaPlaylist,
        referenceTimestamp: Double,
    ) = metadataParser.parsePlaylist(playlist)
        .let {
            when (it) {
                is DateRangePlaylistParseResult.Success -> {
                    // Example: a session start of 1000.0 and an entry starting at 1012.5 give a
                    // startDate of 12.5.
                    val resultList = it.result
                        .offsetStartDates(referenceTimestamp)

                    resultList
                        .filterNewMetadata()
                        .also { metadata ->
                            metadata.map(DateRangeMetadata::id).let(::addSeenIds)
                        }.forEach { metadata ->
                            eventEmitter.emit(
                                SourceEvent.MetadataParsed(metadata.mapToPublicModel(), "DATERANGE"),
                            )
                        }

                    // After the clear, every parsed entry is scheduled again, including entries
                    // that were emitted for an earlier playlist.
                    schedule.clear()

                    resultList.forEach { metadata ->
                        val scheduledMetadata = MetadataHolder(
                            metadata.mapToPublicModel(),
                            "DATERANGE",
                        )

                        val startTime = metadata.startDate.secondsToMillis()
                        // An entry whose duration is still unresolved, such as an END-ON-NEXT
                        // range with no later entry of the same class, is scheduled with duration
                        // 0.
                        val duration = metadata.duration
                            ?.secondsToMillis() ?: 0L

                        schedule.schedule(scheduledMetadata, startTime, duration)
                    }
                }

                is DateRangePlaylistParseResult.Failure -> {
                    // The playlist field was already set before parsing, so the same failing
                    // playlist is not parsed again.
                    deficiencyService.onWarning(SourceWarningCode.MetadataParsingFailed, it.reason)
                }
            }
        }
}
