/*
 * Reports where the audio and video buffers start and end for one source, converting each result
 * through microsToSeconds. Multi-period content takes the end from the player's buffered position
 * and reports no start. Otherwise the factory's most recently created loader supplies the
 * per-track positions, and when no loader exists the player's buffered position serves as the end.
 * Raw values pass through toValidTime, which maps the unset marker to null and Long.MIN_VALUE to
 * the source's local duration, and DASH live values then get the period and window offsets added.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.core.media2.MediaUtils
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.mediasource.CompositeLoaderFactory
import com.bitmovin.player.core.mediasource.TrackAwareCompositeLoader
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.localDuration
import com.bitmovin.player.core.state.getSourceState

internal class SourceBufferTimeProvider(
    private val sourceId: String,
    private val sourceStore: SourceStateHolder,
    private val loaderFactory: CompositeLoaderFactory,
) : BufferDurationProvider {
    /**
     * The loader is re-read from the factory on each access, so callers copy it into a local to
     * get one stable, smart-cast value.
     */
    private val loader: TrackAwareCompositeLoader?
        get() = loaderFactory.getLastCreatedLoader()

    private fun getSourcePlaybackPosition(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Long? {
        // Any other active source yields the unset marker, which toValidTime turns into null; for
        // example, bufferedPosition 10.0 with windowStartTime 5.0 converts 15.0 seconds.
        val playbackPosition = if (activeSourceId == sourceId) {
            TimeUnits.secondsToMillis(exoPlayerInfo.bufferedPosition + exoPlayerInfo.windowStartTime)
        } else {
            -9223372036854775807L // unset time
        }

        return playbackPosition.toValidTime()
    }

    private fun getPlayerPlaybackPosition(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Long? {
        // Unlike the source variant above, this one does not add windowStartTime.
        val playbackPosition =
            if (activeSourceId == sourceId) TimeUnits.secondsToMillis(exoPlayerInfo.bufferedPosition)
            else -9223372036854775807L // unset time

        return playbackPosition.toValidTime()
    }

    override fun getAudioBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        // The local copy keeps the null check and the later loader use on the same instance.
        val loader = loader
        return when {
            exoPlayerInfo.isMultiPeriod -> getSourcePlaybackPosition(activeSourceId, exoPlayerInfo)
            loader == null -> getPlayerPlaybackPosition(activeSourceId, exoPlayerInfo)
            else -> loader
                .audioBufferedPositionUs
                .toValidTime()
                ?.addSourceOffset(exoPlayerInfo)
        }?.let { MediaUtils.microsToSeconds(it) }
    }

    override fun getAudioBufferStart(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? = when {
        // Multi-period content never reports a start, and a missing loader also gives null rather
        // than falling back to a player position.
        exoPlayerInfo.isMultiPeriod -> null
        else -> loader
            ?.audioBufferStartPositionUs
            ?.toValidTime()
            ?.addSourceOffset(exoPlayerInfo)
    }?.let { MediaUtils.microsToSeconds(it) }

    override fun getVideoBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        val loader = loader
        return when {
            exoPlayerInfo.isMultiPeriod -> getSourcePlaybackPosition(activeSourceId, exoPlayerInfo)
            loader == null -> getPlayerPlaybackPosition(activeSourceId, exoPlayerInfo)
            else -> loader
                .videoBufferedPositionUs
                .toValidTime()
                ?.addSourceOffset(exoPlayerInfo)
        }?.let { MediaUtils.microsToSeconds(it) }
    }

    override fun getVideoBufferStart(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? = when {
        exoPlayerInfo.isMultiPeriod -> null
        else -> loader
            ?.videoBufferStartPositionUs
            ?.toValidTime()
            ?.addSourceOffset(exoPlayerInfo)
    }?.let { MediaUtils.microsToSeconds(it) }

    private fun Long.addSourceOffset(exoPlayerInfo: ExoPlayerInfo): Long {
        // Only DASH live streams are shifted; for example, a value v with periodPositionInWindow
        // 1.0 and windowStartTime 3.0 becomes v plus both of those converted.
        return if (!exoPlayerInfo.isDashLiveStream) {
            this
        } else {
            this +
                TimeUnits.secondsToMillis(exoPlayerInfo.periodPositionInWindow) +
                TimeUnits.secondsToMillis(exoPlayerInfo.windowStartTime)
        }
    }

    /**
     * Long.MIN_VALUE still yields null when the source has no local duration, and any other value
     * passes through unchanged.
     */
    private fun Long.toValidTime() = when (this) {
        // Still loading: fall back to the source's local duration
        Long.MIN_VALUE -> sourceStore.getSourceState().localDuration()?.let { TimeUnits.secondsToMillis(it) }
        -9223372036854775807L -> null // unset time
        else -> this
    }
}
