/*
 * Sends a list of cast sources to a connected cast session as a media queue, unless the receiver
 * already holds an equal queue and fallback is off. Each call runs in a coroutine from the scope
 * provider. It cancels any load still pending, builds a MediaLoadRequestData with queue index,
 * playback rate, autoplay and an optional start time, and passes it to RemoteMediaClient.load. The
 * returned PendingResult is stored so that a later call can cancel it. When the load finishes, the
 * result callback clears that state and reports either a media error warning or an info event
 * carrying the cast status.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.bitmovin.player.core.playback.CastSource
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import kotlinx.coroutines.launch

internal class CastMediaLoader(
    private val dependencyCreator: ComponentFactory,
    private val scopeProvider: ScopeProvider,
    private val eventEmitter: EventEmitter3,
) {
    private var pendingResult: PendingResult<MediaChannelResult>? = null
    private var sessionId: String? = null

    fun loadMediaQueue(
        session: CastSession?,
        sources: List<CastSource>,
        remoteControlConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackRate: Double,
        currentQueueIndex: Int,
        seekPosition: Double?,
        fallback: Boolean,
    ) {
        // The queue is built before the connection check, so createRemoteSources runs even when
        // nothing will be sent.
        val mediaQueue: CastMediaQueue = dependencyCreator.createRemoteSources(sources, remoteControlConfig)
        // A null or disconnected session ends the call silently, with no event emitted.
        if (session?.isConnected != true) return

        scope.launch {
            // if there is a previous action ongoing, cancel it before sending a new media queue
            pendingResult?.cancel()
            pendingResult = null
            sessionId = null

            // Without a remote media client the coroutine stops, after the earlier pending load
            // has already been canceled.
            val remoteMediaClient = session.remoteMediaClient ?: return@launch

            // Unless fallback is requested, no load is sent when the receiver's current queue
            // compares equal to the new one, so that queue is not restarted.
            if (!fallback && awaitQueueLoaded(remoteMediaClient, mediaQueue, dependencyCreator, scopeProvider)) return@launch

            val queueData = mediaQueue.buildQueueData(currentQueueIndex)
            val mediaLoadRequestData =
                MediaLoadRequestData.Builder().apply {
                    setQueueData(queueData)
                    setPlaybackRate(playbackRate)
                    setAutoplay(autoplay)
                    // A null seekPosition leaves the start time unset; otherwise the value in
                    // seconds is converted to milliseconds for the request.
                    seekPosition?.let { setCurrentTime(it.secondsToMillisLong()) }
                }.build()

            // The load() method returns a PendingResult, which will deliver the relevant result callback.
            pendingResult =
                remoteMediaClient.load(mediaLoadRequestData).apply {
                    // The callback keeps a reference to the loader so it can reset the loader's
                    // pending state once the receiver answers.
                    setResultCallback(
                        MediaLoadResultCallback(this@CastMediaLoader),
                    )
                }
        }
    }

    private val scope = scopeProvider.createMainScope("CastMediaLoader")

    private class MediaLoadResultCallback(
        private val castMediaLoader: CastMediaLoader,
    ) : ResultCallback<MediaChannelResult> {
        // A result with a media error is reported as a Warning; any other result, canceled ones
        // included, is reported as an Info event with its status.
        override fun onResult(result: MediaChannelResult) {
            // a canceled result belongs to a load that a newer load has replaced, so its state is kept
            if (!result.status.isCanceled) {
                castMediaLoader.sessionId = null
                castMediaLoader.pendingResult = null
            }
            result.mediaError?.let {
                reportMediaError(
                    eventEmitter = castMediaLoader.eventEmitter,
                    error = it,
                    status = result.status,
                )
            } ?: reportLoadResult(
                eventEmitter = castMediaLoader.eventEmitter,
                result = result,
            )
        }
    }
}
