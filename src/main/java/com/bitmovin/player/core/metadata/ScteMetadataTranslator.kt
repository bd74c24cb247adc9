/*
 * Turns SCTE tags from a source's HLS media playlist into metadata events and scheduled entries.
 * On each non-null window-information update, it reads this source's playlist from the current
 * timeline and does nothing if that playlist equals the last one handled. For a new playlist, it
 * shifts every tag by the window's relative start time. It then emits MetadataParsed only for
 * shifted tags not seen before, and replaces the scheduler contents with all the shifted tags. The
 * seen-tag set and the last playlist persist for the translator's lifetime.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getHlsManifest
import com.bitmovin.player.core.livedge.WindowInformation
import com.bitmovin.player.core.livedge.getRelativeWindowStartTime
import com.bitmovin.player.core.util.MetadataConverter
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.time.Scheduler
import com.bitmovin.player.core.time.secondsToMicroseconds
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.ScteTag
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DefaultScteMetadataTranslator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStateHolder,
    private val eventEmitter: SourceEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
    private val schedule: Scheduler<MetadataHolder>,
) : ScteMetadataTranslator {

    private val scope = scopeProvider.createMainScope()
    /**
     * Holds shifted tags. The set is never cleared, so a tag equal to one already in it is not
     * emitted again.
     */
    private val seenTags = HashSet<ScteTag>()

    /**
     * Tracks the last playlist handled. Because null is stored too, a missing manifest resets it,
     * and the next playlist is processed even if it matches an earlier one.
     */
    private var lastPlaylist: HlsMediaPlaylist? = null

    init {
        store.sourceState.windowInformation.asFlow().filterNotNull().onEach { windowInformation ->
            processTimeline(exoPlayer.currentTimeline, windowInformation)
        }.launchIn(scope)
    }

    private fun processTimeline(
        timeline: Timeline,
        windowInformation: WindowInformation,
    ) {
        val manifest = timeline.getHlsManifest(sourceId)
        val playlist = manifest?.mediaPlaylist

        if (lastPlaylist == playlist) {
            return
        }

        lastPlaylist = playlist

        if (playlist != null) {
            // The window start is converted to microseconds, the unit of startOffsetUs, and then
            // added to every tag's offset.
            val startTime = secondsToMicroseconds(windowInformation.getRelativeWindowStartTime())
            emitScteMetadata(playlist, startTime)
        }
    }

    private fun emitScteMetadata(playlist: HlsMediaPlaylist, startTime: Long) {
        val playlistTags = playlist.scteTags
        val updatedTags = playlistTags.shiftScteTags(startTime)

        // Comparison uses the shifted tags. The same tag under a different window start is
        // therefore treated as unseen and emitted again.
        val unseenMetadata = collectUnseenMetadata(updatedTags, seenTags)

        unseenMetadata.forEach {
            eventEmitter.emit(SourceEvent.MetadataParsed(it, "SCTE"))
        }

        scheduleScteTags(updatedTags)
    }

    private fun scheduleScteTags(tags: List<ScteTag>) {
        // Clearing first leaves only the current playlist's tags scheduled. Unlike events, every
        // tag is rescheduled, whether seen before or not.
        schedule.clear()

        tags.forEach {
            val metadata = MetadataConverter.convertScteTagToScteMetadata(it)
            schedule.schedule(MetadataHolder(metadata, "SCTE"), it.startOffsetUs)
        }
    }

    /**
     * Cancelling stops the window-information collection started in init. The scheduler's entries
     * are left as they are.
     */
    override fun dispose() {
        scope.cancel()
    }
}
