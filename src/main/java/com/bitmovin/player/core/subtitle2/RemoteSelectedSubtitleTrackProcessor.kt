package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.requireState
import com.bitmovin.player.event.PrivateCastEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Keeps the selected subtitle track on the remote device synchronized with the local player.
 *
 * Scope and responsibilities:
 * - Reacts to subtitle track state changes received from the remote device and updates the
 *   local source store when a different subtitle track is reported.
 * - Observes changes to the active source and forwards the subtitle track of the
 *   active source to the remote device.
 *
 * Behavior notes:
 * - The processor is disposable and cancels its coroutine scope and registered listeners on
 *   [dispose].
 * - Remote-originated updates are reflected into the local store via
 *   [SourceOperation.SetRemoteSelectedSubtitleTrack].
 * - Local-originated updates are sent to the remote device through [CastMessagingService.setSubtitle]
 *   only when they differ from the subtitle track last reported by the remote device.
 *
 * @param scopeProvider Provides the coroutine scope on which the processor operates.
 * @property store The central [PlayerStore] providing access to playback and source state.
 * @property castMessagingService The [CastMessagingService] used to send subtitle track updates to the
 * remote device.
 */
internal class RemoteSelectedSubtitleTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService,
) : Disposable {
    /**
     * A single scope holds both the active-source collector and each per-source subtitleJob, so
     * cancelling it in dispose also stops the current subtitleJob.
     */
    private val scope = scopeProvider.createMainScope()

    // used to track the last reported active subtitle track from the remote device
    private var activeSubtitle: SubtitleTrack? = null

    /**
     * Holds the collector for the current source only, so that a source switch stops sending the
     * previous source's subtitle to the remote device.
     */
    private var subtitleJob: Job? = null

    /**
     * Runs on every remote player-state message; the comparison with activeSubtitle keeps repeated
     * identical reports from dispatching again.
     */
    private val stateListener: (PrivateCastEvent.PlayerState) -> Unit = { event ->
        // ensure that the off track is treated as null
        val activeRemoteSubtitle = event.playerState.subtitle?.takeIf { it != SubtitleConstants.NONE }

        if (activeRemoteSubtitle != activeSubtitle) {
            // This is updated before the dispatch, so when the store emits the same track back,
            // the collector below sees it equal to activeSubtitle and does not echo it to the
            // remote device.
            activeSubtitle = activeRemoteSubtitle
            // The track is attributed to whatever source is active locally at the time the message
            // arrives.
            store.dispatch(
                SourceOperation.SetRemoteSelectedSubtitleTrack(
                    sourceId = store.playbackState.activeSourceId.value,
                    subtitleTrack = activeRemoteSubtitle,
                ),
            )
        }
    }

    /**
     * The listener is registered before collection starts, so a remote report can set
     * activeSubtitle before the first local value is compared.
     */
    init {
        // register state listener
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, stateListener)

        scope.launch {
            continuouslySelectActiveSubtitleOnRemoteDevice()
        }
    }

    private suspend fun continuouslySelectActiveSubtitleOnRemoteDevice() {
        store.playbackState.activeSourceId.stateFlow.collect { activeSourceId ->
            subtitleJob?.cancel()
            subtitleJob = scope.launch {
                // requireState is called on every source switch, so the store must already hold a
                // SourceStore for each active source id.
                store.requireState<SourceStore>(activeSourceId)
                    .remoteSelectedSubtitleTrack.stateFlow
                    .collect { subtitle ->
                        if (subtitle != activeSubtitle) {
                            // A null selection sends a null id.
                            castMessagingService.setSubtitle(subtitle?.id)
                        }
                    }
            }
        }
    }

    override fun dispose() {
        // remove state listener
        castMessagingService.unsubscribe(stateListener)

        // Cancel the coroutine scope to stop any ongoing tasks
        scope.cancel()
    }
}
