/*
 * On each timeline change, finds this source's window, skips it while it is still a placeholder,
 * maps it to window information and stores it. The listener registers itself on construction and
 * unregisters on dispose, so it reacts only between those two points.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.SourceStore
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/**
 * Listens to timeline changes and dispatches the [SourceOperation.SetWindowInformation] action to update
 * [WindowInformation] for the given source.
 */
internal class SourceTimelineListener(
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable, Player.Listener {

    init {
        exoPlayer.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Read before the new window is mapped, so the earlier session times are available below.
        val previousWindowInformation = store.requireState(SourceStore::class, sourceId).windowInformation.value
        val window = timeline.findWindow(sourceId)?.takeIf { !it.isPlaceholder } ?: return
        val currentWindowInformation = mapWindow(window) ?: return

        store.dispatch(
            SourceOperation.SetWindowInformation(
                sourceId,
                previousWindowInformation?.let {
                    // Keeps the session start times from the value already stored, so later
                    // timeline updates refresh window data without moving the session origin.
                    currentWindowInformation.withSessionTimes(it.sessionStartTime, it.localSessionStartTime)
                } ?: currentWindowInformation,
            ),
        )
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }
}
