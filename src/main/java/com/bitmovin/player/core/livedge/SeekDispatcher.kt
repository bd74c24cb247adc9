package com.bitmovin.player.core.livedge

import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.playback.PlaybackOrigin
import com.bitmovin.player.core.playback2.PlaybackAction as PlayheadMode
import com.bitmovin.player.core.playback2.PlayheadPosition
import com.bitmovin.player.core.state.currentPosition
import com.bitmovin.player.core.state.currentSourceId

/**
 * Turns time updates into seek requests on the player store; the actual seek is carried out by
 * whoever observes the playhead mode.
 */
internal class SeekDispatcher(
    private val store: PlayerStore,
) : LiveEdgeUpdateListener {
    /**
     * Dispatches a [PlayerAction.SetPlayheadMode] with a [PlayheadMode.Seek] towards the given source and time.
     *
     * If the target source is the currently active source and that source is live, nothing is dispatched.
     */
    override fun onTimeUpdate(
        to: CastSource,
        time: Double,
        isPublic: Boolean,
    ) {
        // The origin is read from the store at dispatch time and recorded so listeners can report
        // where the seek began.
        val fromPos = PlayheadPosition(
            sourceId = currentSourceId,
            position = currentPosition,
        )
        // Negative target times are clamped to 0.0, e.g. -3.5 becomes 0.0.
        val toPos = PlayheadPosition(
            sourceId = to.id,
            position = if (time < 0) 0.0 else time,
        )

        // handle the special case: the update is on the current source
        if (fromPos.sourceId == toPos.sourceId) {
            // No window information means the source is treated as not live and the seek is
            // dispatched.
            val windowInfo = getWindowInfo(fromPos.sourceId)
            windowInfo?.let {
                if (it.isLive()) {
                    // don't seek when the target is the currently active source and it's live
                    return
                }
            }
        }
        store.dispatch(
            PlayerAction.SetPlayheadMode(
                PlayheadMode.Seek(
                    from = fromPos,
                    to = toPos,
                    origin = if (isPublic) {
                        PlaybackOrigin.Public
                    } else {
                        PlaybackOrigin.Internal
                    },
                ),
            ),
        )
    }

    private val currentPosition: Double
        get() = store.playbackState.currentPosition.value

    private val currentSourceId: String
        get() = store.playbackState.currentSourceId.value

    private fun getWindowInfo(sourceId: String): WindowInformation? {
        return store.requireState(SourceStore::class, sourceId)
            .windowInformation.value
    }
}
