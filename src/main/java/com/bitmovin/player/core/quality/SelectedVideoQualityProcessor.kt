/*
 * Emits VideoQualityChanged events for the selected video quality, including the switch to and
 * from castVideoQuality() around a remote connection. Two coroutines on one main scope collect the
 * connection state and the selected-quality flow, and both read and write selectedVideoQuality and
 * restorePending. On Connected, the event reports a change to castVideoQuality() and
 * restorePending is set. The next Disconnected, or the next differing selection, clears the flag
 * and reports the change from castVideoQuality() rather than from the last local selection.
 * dispose cancels both collectors.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.quality.VideoQualityProvider.Companion.AUTO_QUALITY
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.trackselection.CustomTrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Contains the selected video quality as defined by [VideoQuality].
 *
 * This is not necessarily the video quality that is currently played back, as the player could
 * switch between different video qualities due to bandwidth restrictions.
 */
internal class SelectedVideoQualityProcessor(
    private val sourceStore: SourceStateHolder,
    private val eventEmitter: SourceEventEmitter,
    private val trackSelector: CustomTrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    /**
     * Starts at AUTO_QUALITY and changes only after a differing selection has been reported.
     */
    private var selectedVideoQuality = AUTO_QUALITY
    /**
     * True from a Connected state until the next Disconnected state or differing quality
     * selection.
     */
    private var restorePending = false

    init {
        scope.launch {
            sourceStore.playerState.remoteConnection.stateFlow.collect(ConnectionStateCollector())
        }
        scope.launch {
            sourceStore.sourceState.selectedVideoQuality.stateFlow.collect(QualityChangeCollector())
        }
    }

    private fun emitQualityChanged(old: VideoQuality, new: VideoQuality) {
        // A transition between equal qualities emits no event.
        if (new == old) {
            return
        }

        eventEmitter.emit(
            SourceEvent.VideoQualityChanged(
                 old,
                new,
            ),
        )
    }

    override fun dispose() {
        scope.cancel()
    }

    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                ConnectionState.Disconnected -> {
                    // A Disconnected state with no earlier Connected emits nothing, and clearing
                    // the flag first keeps a repeated Disconnected from reporting the restore
                    // twice.
                    if (restorePending) {
                        restorePending = false
                        emitQualityChanged(castVideoQuality(), selectedVideoQuality)
                    }
                }
                ConnectionState.Connected -> {
                    restorePending = true
                    emitQualityChanged(selectedVideoQuality, castVideoQuality())
                }
                else -> Unit
            }
        }
    }

    private inner class QualityChangeCollector : FlowCollector<VideoQuality> {
        override suspend fun emit(value: VideoQuality) {
            // A value equal to the current selection neither invalidates the track selection nor
            // emits.
            if (value == selectedVideoQuality) {
                return
            }

            trackSelector.invalidateSelection()
            // While a restore is pending, the last reported quality was castVideoQuality(), so
            // that is the old value, not the local selection.
            val old: VideoQuality = if (restorePending) {
                restorePending = false
                castVideoQuality()
            } else {
                selectedVideoQuality
            }
            emitQualityChanged(old, value)

            // Updated only after the event, so the event's old value never equals the new one.
            selectedVideoQuality = value
        }
    }

}
