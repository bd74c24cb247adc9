/*
 * A MediaSource that delegates to an inner source but routes period creation and release through
 * MediaSourceEventHandler and reports its lifecycle to MediaSourceHandler. During prepareSource it
 * puts its own caller in front of the player's. Each timeline refresh then updates the period
 * handler first, then the listener, then the player's caller, each seeing this wrapper as the
 * source. prepareSource must run before releaseSource, which releases the inner source with the
 * stored internal caller.
 */
package com.bitmovin.player.core.mediasource

import android.os.Handler
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.TransferListener

internal class MediaSourceWrapper(
    private val mediaSource: MediaSource,
    private val periodManager: MediaSourceEventHandler,
    private val mediaSourceListener: MediaSourceHandler
): MediaSource {

    /**
     * Set in prepareSource; calling releaseSource before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalCaller: MediaSource.MediaSourceCaller

    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        mediaTransferListener: TransferListener?,
        playerId: PlayerId
    ) {
        val internalCaller = object : MediaSource.MediaSourceCaller {
            override fun onSourceInfoRefreshed(source: MediaSource, timeline: Timeline) {

                // The handler is updated before the listeners, so any first-period preparation it
                // triggers has already begun when they are notified.
                periodManager.onTimelineChanged(timeline)
                mediaSourceListener.onSourceTimelineChanged(this@MediaSourceWrapper, timeline)
                caller.onSourceInfoRefreshed(this@MediaSourceWrapper, timeline)
            }
        }

        this@MediaSourceWrapper.internalCaller = internalCaller

        // The inner source is prepared with the internal caller, not the player's, so its
        // refreshes pass through this wrapper.
        mediaSource.prepareSource(internalCaller, mediaTransferListener, playerId)
        // Reported only after the inner source's prepareSource call returns.
        mediaSourceListener.onSourceCreated(this)
    }

    override fun maybeThrowSourceInfoRefreshError() {
        mediaSource.maybeThrowSourceInfoRefreshError()
    }

    override fun getMediaItem(): MediaItem {
        return mediaSource.mediaItem
    }

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): MediaPeriodWrapperImpl {

        // initPeriod creates or reuses the wrapper for this uid and defers preparation with this
        // id, allocator and start position; getPeriod then returns that same instance from the
        // map.
        periodManager.initPeriod(id, allocator, startPositionUs)
        return periodManager.getPeriod(id)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {

        periodManager.releasePeriod(mediaPeriod)
    }

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        // The caller argument is not used; the inner source was registered with internalCaller and
        // is released with it.
        mediaSource.releaseSource(internalCaller)
        mediaSourceListener.onSourceReleased(this)
    }

    override fun addDrmEventListener(eventHandler: Handler, eventListener: DrmSessionEventListener) {
        mediaSource.addDrmEventListener(eventHandler, eventListener)
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        mediaSource.removeDrmEventListener(eventListener)
    }

    override fun enable(caller: MediaSource.MediaSourceCaller) {
        // enable and disable forward the player's caller directly, unlike prepare and release.
        mediaSource.enable(caller)
    }

    override fun disable(caller: MediaSource.MediaSourceCaller) {
        mediaSource.disable(caller)
    }

    override fun addEventListener(
        eventHandler: Handler,
        eventListener: MediaSourceEventListener
    ) {
        mediaSource.addEventListener(eventHandler, eventListener)
    }

    override fun removeEventListener(eventListener: MediaSourceEventListener) {
        mediaSource.removeEventListener(eventListener)
    }
}
