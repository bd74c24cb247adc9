/*
 * Holds back the prepared and continue-loading signals of a MediaPeriod until a downstream
 * callback is attached, then replays them. Events are forwarded with the period given at
 * construction, not with the source that reported them.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.source.MediaPeriod

class DeferredPeriodCallback(private val mediaPeriod: MediaPeriod) : MediaPeriod.Callback {

    private var sourcePrepared = false
    private var continueLoadingRequested = false
    private var callbackAttached = false
    private var callback: MediaPeriod.Callback? = null

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        continueLoadingRequested = true

        if (callbackAttached) {
            // Passes the constructor's period rather than source to the attached callback.
            callback?.onContinueLoadingRequested(mediaPeriod)
        }
    }

    override fun onPrepared(source: MediaPeriod) {
        sourcePrepared = true

        if (callbackAttached) {
            callback?.onPrepared(mediaPeriod)
        }
    }

    fun setCallback(callback: MediaPeriod.Callback) {
        this.callback = callback

        if (sourcePrepared) {
            callback.onPrepared(mediaPeriod)
        }

        if (continueLoadingRequested) {
            callback.onContinueLoadingRequested(mediaPeriod)
        }

        // The flag is set only after the replay, so setCallback replays each stored signal once
        // and later events are forwarded directly.
        callbackAttached = true
    }
}
