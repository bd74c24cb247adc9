/*
 * Sends seek, live time-shift, playback-rate and track-selection commands to the Cast receiver
 * through the RemoteMediaClient of the current connected CastSession, and does nothing when no
 * session is connected. Entry points clamp or convert their inputs and hand the work to the main
 * handler. Companion helpers then look up the client and issue the call. Live and playing state
 * come from the Controller, which also receives every subscription and dispatch. A seek to another
 * source asks CastSourcesMapper for a queue item id and emits a warning when there is none.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.events.PrivateEventListener
import com.bitmovin.player.core.events.PrivateEventSubscriber
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.playback.clampNonPositive
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import org.json.JSONObject
import kotlin.reflect.KClass

internal class RemoteCastPlayer(
    private val castContext: CastContext,
    private val mainHandler: Handler,
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
    private val cafStateConverter: Controller,
    private val castSourcesMapper: CastSourcesMapper,
) : CastMessagingService, PrivateEventSubscriber<PrivateCastEvent> {
    companion object {
        private fun seekRemoteToSource(player: RemoteCastPlayer, source: Source, positionMs: Long) {
            // Without a connected session the seek is dropped silently, with no warning.
            val client = player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.remoteMediaClient ?: return

            // Reference identity, not equality, picks the branch, so an equal but distinct Source
            // instance takes the queue-jump path.
            if (player.sourceProvider.source === source) {
                // if the source is already the current source, we can seek
                client.seek(MediaSeekOptions.Builder().setPosition(positionMs).build())
            } else {
                // if the current source is not the desired one, we try to jump to it
                player.castSourcesMapper.getItemIdForSource(source)
                    ?.let { playableCastSourceIndex ->
                        val isPlaying = player.cafStateConverter.playerState.isPlaying
                        // if the source is a playable cast source, we can try to jump to it
                        client.queueJumpToItem(playableCastSourceIndex, positionMs, JSONObject())
                            .setResultCallback(PlaybackResultCallback(isPlaying, client))
                    }
                    ?: player.emitSeekWarning()
            }
        }

        private fun seekWithinLiveRange(player: RemoteCastPlayer, seconds: Double) {
            player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.remoteMediaClient?.let { client ->
                val timelineOffsetMs = client.approximateLiveSeekableRangeEnd
                client.seek(
                    MediaSeekOptions.Builder()
                        .setPosition(timelineOffsetMs + seconds.secondsToMillisLong())
                        .setIsSeekToInfinite(seconds == 0.0)
                        .build(),
                )
            }
        }

        private fun sendPlaybackRate(player: RemoteCastPlayer, speed: Float) {
            player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.remoteMediaClient?.apply {
                setPlaybackRate(speed.toDouble())
            }
        }

        private fun applyActiveTracks(
            player: RemoteCastPlayer,
            allSelectableTracks: (MediaStatus?) -> List<MediaTrack>,
            newTrackId: String?,
        ) {
            player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.remoteMediaClient?.let { client ->

                val allSelectableTrackIds = allSelectableTracks(client.mediaStatus).map { it.id }

                // Filter out all currently selected tracks which we don't control in the player api
                val untouchableTracks = client.mediaStatus?.activeTrackIds
                    ?.filterNot { allSelectableTrackIds.contains(it) }
                    ?.toMutableList()
                        ?: mutableListOf()

                // Add the specifically selected track
                newTrackId?.toLongOrNull()?.let { untouchableTracks.add(it) }

                client.setActiveMediaTracks(untouchableTracks.toLongArray())
            }
        }
    }

    /**
     * Set by dispose. setAudio, setSubtitle, setPlaybackSpeed and timeShift check it and return
     * immediately once it is true.
     */
    private var released = false

    /**
     * Every subscribe, subscribeTo, subscribeAny, subscribeWith and dispatch call is forwarded
     * unchanged to the Controller.
     */
    override fun <E : PrivateCastEvent> subscribe(eventListener: PrivateEventListener<E>) {
        cafStateConverter.subscribe(eventListener)
    }

    override fun dispose() {
        cafStateConverter.resetState()
        released = true
    }

    /**
     * Method to be called when the audio track is selected using Cast.
     */
    override fun setAudio(newTrackId: String?) {
        if (released) return
        selectTracks(newTrackId) { it.availableAudioMediaTracks }
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (released) return
        ThreadingUtil.runOnMainThread(mainHandler) { sendPlaybackRate(this, speed) }
    }

    /**
     * Method to be called when the subtitle track is selected using Cast.
     */
    override fun setSubtitle(newTrackId: String?) {
        if (released) return
        selectTracks(newTrackId) { it.availableSubtitleMediaTracks }
    }

    override fun timeShift(targetTimeShiftSeconds: Double) {
        if (released) return
        // Time shifting applies only to live streams, and any other stream ignores the call.
        if (!cafStateConverter.playerState.isLive) {
            return
        }

        // The value is used as an offset from the seekable range end. Positive targets pass
        // through clampNonPositive, and zero or negative ones are used unchanged.
        val convertedTime =
            if (targetTimeShiftSeconds > 0.0) targetTimeShiftSeconds.clampNonPositive() else targetTimeShiftSeconds

        ThreadingUtil.runOnMainThread(mainHandler) { seekWithinLiveRange(this, convertedTime) }
    }

    private fun emitSeekWarning() {
        // The same message goes to listeners as a CastSourceMappingFailed warning and to the log.
        val message = "Seeking on the remote player is not possible, as the playlist state is inconsistent"
        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.CastSourceMappingFailed,
                message,
            ),
        )
        CastLogger.logger.warn(message)
    }

    override fun <E : PrivateCastEvent> subscribeTo(eventClass: Class<E>, eventListener: PrivateEventListener<E>) {
        cafStateConverter.subscribeTo(eventClass, eventListener)
    }

    override fun <E : PrivateCastEvent> subscribeAny(action: (E) -> Unit) {
        cafStateConverter.subscribeAny(action)
    }

    override fun <E : PrivateCastEvent> subscribeWith(eventClass: KClass<E>, action: (E) -> Unit) {
        cafStateConverter.subscribeWith(eventClass, action)
    }

    override fun <E : PrivateCastEvent> dispatch(event: E) {
        cafStateConverter.dispatch(event)
    }

    override fun seek(source: Source, position: Double) {
        // Negative positions become 0.0 before the seconds are converted to milliseconds, so -2.5
        // seeks to the start.
        val offset = if (position < 0.0) 0.0 else position
        val positionMs = offset.secondsToMillisLong()
        ThreadingUtil.runOnMainThread(mainHandler) { seekRemoteToSource(this, source, positionMs) }
    }

    /**
     * The lambda picks which tracks count as replaceable, so audio and subtitle selection share
     * one path.
     */
    private fun selectTracks(trackId: String?, allSelectableTracks: (MediaStatus?) -> List<MediaTrack>) =
        ThreadingUtil.runOnMainThread(mainHandler) { applyActiveTracks(this, allSelectableTracks, trackId) }

    /**
     * onResult does not inspect the result, so it calls play or pause whether or not the jump
     * succeeded.
     */
    private class PlaybackResultCallback(
        private val isPlaying: Boolean,
        private val remoteMediaClient: RemoteMediaClient,
    ) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            if (isPlaying) {
                remoteMediaClient.play()
            } else {
                remoteMediaClient.pause()
            }
        }
    }
}
