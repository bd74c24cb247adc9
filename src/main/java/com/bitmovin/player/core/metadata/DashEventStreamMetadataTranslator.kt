/*
 * Turns the event streams of a source's DASH manifest into metadata. Each event becomes a Metadata
 * item with a start time in seconds, and the full set goes to the scheduler. Items that were not
 * in the previous pass are also emitted as MetadataParsed events. The work is driven by the
 * source's window-information flow on a main scope. It runs only when the manifest in the source's
 * timeline window differs from the last one handled. Dispose cancels the flow and forgets the
 * previous set.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.livedge.WindowInformation
import com.bitmovin.player.core.livedge.isLive
import com.bitmovin.player.core.media2.Scheduler2
import com.bitmovin.player.core.media2.microsToMillis
import com.bitmovin.player.core.media2.millisToMicros
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.bitmovin.player.core.media2.secondsToMicros
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.flow
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DashEventStreamMetadataTranslator(
    scopeProvider: ScopeProvider,
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
    private val exoPlayer: ExoPlayerWrapper,
    private val schedule: Scheduler2<MetadataHolder>,
) : Disposable {
    /**
     * The last manifest processed, so an unchanged manifest is skipped.
     */
    private var dashManifest: DashManifest? = null
    private val scope = scopeProvider.createMainScope()
    private var previousMetadata: Set<Metadata> = emptySet()

    init {
        store.sourceState.windowInformation.flow.filterNotNull().onEach { windowInformation ->
            val window = exoPlayer.currentTimeline.findWindow(sourceId) ?: return@onEach
            // Returns early for a window without a DASH manifest and for a manifest equal to the
            // previous one.
            val manifest = window.dashManifest.takeIf { it != dashManifest } ?: return@onEach

            dashManifest = manifest

            extractMetadata(
                manifest = manifest,
                windowInfo = windowInformation,
            )
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
        previousMetadata = emptySet()
    }

    private fun extractMetadata(manifest: DashManifest, windowInfo: WindowInformation) {
        val metadata = manifest.periods.flatMap { period ->
            period.eventStreams.flatMap { eventStream ->
                eventStream.presentationTimesUs.zip(eventStream.events)
                    .map { (time, message) ->
                        val periodStartMs = period.startMs
                        // Event times are relative to their period, so the period start is added;
                        // for example, an event at 2 s in a period starting at 10 s lands at 12 s.
                        val streamTimeMs = time.microsToMillis() + periodStartMs

                        // For live streams the manifest's availability start time is added, which
                        // makes the time absolute; for other streams the time stays
                        // stream-relative.
                        val absTimeMs = if (windowInfo.isLive) {
                            streamTimeMs + manifest.availabilityStartTimeMs
                        } else {
                            streamTimeMs
                        }

                        Metadata(
                            listOf(message.toEventMessage()),
                            absTimeMs.millisToSecondsDouble(),
                        ).also { item ->
                            // Only metadata not seen in the previous pass is reported
                            if (item !in previousMetadata) {
                                eventEmitter.emit(
                                    SourceEvent.MetadataParsed(
                                        metadata = item,
                                        type = "EMSG",
                                    )
                                )
                            }
                        }
                    }
            }
        }.toSet()

        // Replaced after emitting, so the next pass compares against this pass; events that leave
        // the manifest drop out of the set.
        previousMetadata = metadata
        scheduleMetadata(metadata.toList())
    }

    private fun scheduleMetadata(metadata: List<Metadata>) {
        // The schedule is rebuilt from scratch on every manifest change.
        schedule.clear()

        metadata.forEach { item ->
            val durationMs = item.eventMessageEntries.firstOrNull()?.durationMs

            // Each item holds one message, so that message's duration applies; an unset duration
            // is scheduled with zero length.
            schedule.schedule(
                data = MetadataHolder(metadata = item, type = "EMSG"),
                start = item.startTime.secondsToMicros(),
                duration = durationMs?.millisToMicros() ?: 0,
            )
        }
    }
}
