/*
 * Relays ExoPlayer metadata to source-level and player-level events while keeping one start time
 * per metadata payload. onSourceMetadata resolves a start time for the window's source, records it
 * under a key with the presentation time unset, and emits a parsed event on that source's emitter
 * straight away. onMetadata later looks up that recorded time, or falls back to the current
 * playback time, and emits a player event from a coroutine on the main scope. A recorded time
 * therefore applies only when onSourceMetadata ran first for the same payload. Recorded times stay
 * until clearStartTimes, and dispose stops any player events that are still pending.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.sourceId
import com.bitmovin.player.core.livedge.isVod
import com.bitmovin.player.core.livedge.toPlaybackTimestamp
import com.bitmovin.player.core.metadata2.toPlayerMetadataEvent
import com.bitmovin.player.core.metadata2.toSourceMetadataParsed
import com.bitmovin.player.core.metadata2.MetadataListener
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MetadataEventRelay(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : MetadataListener, Player.Listener, Disposable {

    private val scope = scopeProvider.createMainScope()
    /**
     * Keys are copies with the presentation time unset, so a payload delivered again with a
     * different timestamp still finds its entry. Nothing here removes single entries.
     */
    private val startTimes = mutableMapOf<Metadata, Double>()

    override fun onSourceMetadata(metadata: Metadata, startTime: Double, windowIndex: Int?) {
        // Empty metadata, or metadata with no window index, records no start time and emits no
        // event.
        if (metadata.length() == 0 || windowIndex == null) return

        // The window's media item supplies the source id, and that picks the source whose emitter
        // receives the parsed event.
        val window = exoPlayer.currentTimeline.getWindow(windowIndex, Timeline.Window())
        val source = sourceProvider.getSource(window.mediaItem.sourceId)

        // When the source has no window information yet, resolveStartTime returns null and the raw
        // start time is recorded unchanged.
        val resolvedStartTime = resolveStartTime(startTime, source) ?: startTime
        val metadataKey = resetPresentationTime(metadata)
        startTimes[metadataKey] = resolvedStartTime

        metadata.toSourceMetadataParsed(resolvedStartTime)?.let { event ->
            source.eventEmitter.emit(event)
        }
    }

    override fun onMetadata(exoMetadata: Metadata) {
        if (exoMetadata.length() == 0) return

        // Emission runs in a coroutine, so it happens after this call returns and never happens
        // once dispose has cancelled the scope.
        exoMetadata.toPlayerMetadataEvent(getStartTime(exoMetadata))?.let { event ->
            scope.launch { eventEmitter.emit(event) }
        }
    }

    /**
     * Get the start time recorded for a given metadata object by #onSourceMetadata.
     *
     * Entries are matched with their presentation time unset.
     *
     * If there is no entry in the startTimes map the current playback time is used.
     */
    private fun getStartTime(metadata: Metadata): Double {
        return startTimes[resetPresentationTime(metadata)]
            ?: store.playbackState.currentTime.value
    }

    /**
     * VOD windows keep the given time. Other windows convert it with the window information and
     * the source's config type.
     */
    private fun resolveStartTime(startTime: Double, source: CastSource): Double? {
        val sourceState: SourceStore = store.requireSourceState(source.id)
        val windowInformation = sourceState.windowInformation.value ?: return null

        return if (windowInformation.isVod()) {
            startTime
        } else {
            windowInformation.toPlaybackTimestamp(startTime, source.config.type)
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Drops every recorded time, so later onMetadata calls fall back to the current playback time
     * until onSourceMetadata records new ones.
     */
    fun clearStartTimes() {
        startTimes.clear()
    }
}
