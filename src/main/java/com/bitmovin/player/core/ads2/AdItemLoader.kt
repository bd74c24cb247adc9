/*
 * Readies a scheduled ad item for playback within a single synchronous call: the item is marked
 * loading, given a replace-duration config and marked loaded. Any later error on the item is
 * forwarded to the current listener as a load failure.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Even though it's called AdItemLoader, it does not actually load ads.
 * Only the required information for the playback is extracted here.
 */
internal class AdItemLoader: AdScheduler {

    private var listener: AdItemLoadListener? = null

    /**
     * Identity-based, so each item object gets exactly one error listener across repeated schedule
     * calls, even when distinct items compare equal.
     */
    private val itemsWithErrorListener: MutableSet<AdItemController> =
        Collections.newSetFromMap(IdentityHashMap<AdItemController, Boolean>())

    override fun start() {
    }

    @Synchronized
    override fun schedule(scheduledAdItem: AdItemController) {
        scheduledAdItem.state = AdItemStatus.LOADING
        scheduledAdItem.adConfig = ReplaceDurationAdConfig(scheduledAdItem.adItem.replaceContentDuration)

        if (itemsWithErrorListener.add(scheduledAdItem)) {
            // The listener is read when the error fires, so a listener set after scheduling still
            // receives it; with a null listener the error is dropped.
            scheduledAdItem.addErrorListener { error ->
                listener?.onAdLoadFailed(
                    scheduledAdItem,
                    error.code.value,
                    error.message,
                    scheduledAdItem.adConfig
                )
            }
        }

        scheduledAdItem.state = AdItemStatus.LOADED
    }

    override fun setListener(listener: AdItemLoadListener?) {
        this.listener = listener
    }

    override fun release() {
    }

}
