/*
 * Wraps a MediaPeriod so that its preparation can start early or later, with the allocator
 * supplied afterwards through the Scope. prepare does one of three things: it seeks if the period
 * is already prepared, stores the position if preparation has been requested, or starts
 * preparation itself. onPrepared runs the prepared callback, hands the period to Audio and applies
 * any stored seek. Track selections and continue-loading requests go to the callbacks and Audio;
 * every other MediaPeriod call goes straight to the wrapped period.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.network.Scope
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator

/**
 * MediaPeriod decorator that allows deferring the allocator assignment and the preparation
 * of the wrapped MediaPeriod.
 */
internal class MediaPeriodWrapperImpl(
    private val mediaPeriod: MediaPeriod,
    private val lateinitAllocator: Scope,
    /**
     * The original MediaPeriod ID that is used for tracking internally
     */
    val internalMediaPeriodId: MediaSource.MediaPeriodId,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequestedCallback: () -> Unit,
    private val onTracksSelectedCallback: (Array<out ExoTrackSelection?>) -> Unit,
) : MediaPeriod, MediaPeriod.Callback, MediaPeriodWrapper {
    private var prepared = false
    private var prepareRequested = false
    private var pendingMediaPeriodId: MediaSource.MediaPeriodId? = null
    /**
     * Position to seek to once the wrapped period reports it is prepared; null when no seek is
     * waiting.
     */
    private var pendingSeekPositionUs: Long? = null
    private val audio = Audio(this)

    /**
     * Link for the MediaPeriodWrapper interface to return the decorated MediaPeriod
     */
    override val sourceMediaPeriod: MediaPeriod
        get() = mediaPeriod

    override fun onPrepared(sourcePeriod: MediaPeriod) {
        synchronized(prepared) {
            onInternallyPrepared(sourceMediaPeriod)
            audio.onPrepared(sourcePeriod)
            // A position stored by prepare or deferPreparation while preparation was running is
            // applied here, after Audio has been given the period.
            pendingSeekPositionUs?.also {
                seekToUs(it)
            }
            pendingSeekPositionUs = null
            prepared = true
        }
    }

    override fun prepare(callback: MediaPeriod.Callback, positionUs: Long) {
        synchronized(prepared) {
            // Example: startPreparation has already run but onPrepared has not, so a call with
            // 5_000_000 stores that position and the seek happens in onPrepared.
            pendingSeekPositionUs = when {
                prepared -> {
                    seekToUs(positionUs)
                    null
                }

                prepareRequested -> {
                    positionUs
                }

                else -> {
                    // Preparation starts here at positionUs itself, so there is no seek to store.
                    startPreparation(positionUs)
                    null
                }
            }
        }
        // The caller's callback goes to Audio; the wrapped period reports to this wrapper, because
        // startPreparation passes this.
        audio.setCallback(callback)
    }

    override fun selectTracks(
        selections: Array<out ExoTrackSelection?>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<out SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long,
    ): Long {
        return sourceMediaPeriod.selectTracks(
            selections,
            mayRetainStreamFlags,
            streams,
            streamResetFlags,
            positionUs
        ).also {
            // Runs only after the wrapped period has accepted the selections, and receives the
            // same array.
            onTracksSelectedCallback(selections)
        }
    }

    /**
     * Stores the period id, the allocator and a start position without preparing. The position is
     * applied as a seek in onPrepared, but a later prepare call replaces it.
     */
    fun deferPreparation(mediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, positionUs: Long) {
        pendingMediaPeriodId = mediaPeriodId
        lateinitAllocator.setAllocator(allocator)
        pendingSeekPositionUs = positionUs
    }

    fun startPreparation(positionUs: Long = 0) {
        synchronized(prepared) {
            // The flag makes sure the wrapped period is prepared at most once, whether preparation
            // starts here directly or through prepare.
            if (!prepareRequested) {
                prepareRequested = true
                sourceMediaPeriod.prepare(this, positionUs)
            }
        }
    }

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        onContinueLoadingRequestedCallback.invoke()
        audio.onContinueLoadingRequested(source)
    }

    override fun continueLoading(positionUs: Long) = mediaPeriod.continueLoading(positionUs)

    override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) = mediaPeriod.discardBuffer(positionUs, toKeyframe)

    override fun getAdjustedSeekPositionUs(
        positionUs: Long,
        seekParameters: SeekParameters,
    ) = mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)

    override fun getBufferStartPositionUs() = mediaPeriod.bufferStartPositionUs

    override fun getBufferedPositionUs() = mediaPeriod.bufferedPositionUs

    override fun getNextLoadPositionUs() = mediaPeriod.nextLoadPositionUs

    override fun getTrackGroups(): TrackGroupArray = mediaPeriod.trackGroups

    override fun isLoading() = mediaPeriod.isLoading

    override fun maybeThrowPrepareError() = mediaPeriod.maybeThrowPrepareError()

    override fun readDiscontinuity() = mediaPeriod.readDiscontinuity()

    override fun reevaluateBuffer(positionUs: Long) = mediaPeriod.reevaluateBuffer(positionUs)

    override fun seekToUs(positionUs: Long) = mediaPeriod.seekToUs(positionUs)
}
