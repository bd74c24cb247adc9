/*
 * Hands the subtitle track controller to the selected subtitle track of the active source when
 * that track has an ExternalSubtitleController, and takes it away from the previously selected
 * one. It follows the active source id and, for each source, that source's selected subtitle
 * track. Both run on one main scope that dispose cancels.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ExternalSubtitleHandler(
    store: PlayerStore,
    scopeProvider: ScopeProvider,
    subtitleTrackController: SubtitleTrackController,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private var currentJob: Job? = null
    private var selectedTrack: SubtitleTrack? = null

    init {
        scope.launch {
            store.playbackState.activeSourceId.asStateFlow().collect { sourceId ->
                currentJob?.cancel()
                // Cancelling the previous job first stops the old source's selection from moving
                // the controller after a source switch.
                currentJob = scope.launch {
                    store.getStore(SourceStore::class, sourceId).selectedSubtitleTrack.asStateFlow().collect { subtitleTrack ->
                        // Move the controller from the previously selected track to the new one
                        (selectedTrack?.controller as? ExternalSubtitleController)?.setController(null)
                        (subtitleTrack?.controller as? ExternalSubtitleController)?.setController(subtitleTrackController)
                        // The track is stored so the next change can detach its controller.
                        selectedTrack = subtitleTrack
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
