/*
 * Sends each ad item to the loader registered for its source type and handles load failures for
 * all of those loaders in one place. When a load fails, the item moves to its next source, if it
 * has one, and is scheduled again through the router, so the new source's type can pick a
 * different loader. Only when no source is left is the item marked ERROR and the failure passed to
 * the outer listener.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3

internal class AdLoaderRouter(
    private val loaders: Map<AdSourceType, AdScheduler>,
    private val eventEmitter: EventEmitter3,
) : AdScheduler {
    /**
     * Outer listener; it is told only about failures that have no remaining source.
     */
    private var listener: AdItemLoadListener? = null
    private val loadCallback = object : AdItemLoadListener {
        override fun onAdLoadFailed(controller: AdItemController?, errorCode: Int, errorMessage: String?, adConfig: AdConfig?) {
            // advanceSource() is false when no source is left, and a null controller also takes
            // the else branch.
            if (controller?.advanceSource() == true) {
                // The message names the tag of the source that was just advanced to.
                val message = "Failed to load ad, try waterfalling: ${controller.adItem!!.sources[controller.adIndex].tag}"
                eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
                adLoaderLogger.warn(message)

                controller.state = AdItemStatus.NOT_LOADED
                // Calls the router's own schedule, not the failing loader, so lookup happens again
                // by the new source type.
                schedule(controller)
            } else {
                // With a null controller the state change is skipped but the failure is still
                // forwarded.
                controller?.state = AdItemStatus.ERROR
                listener?.onAdLoadFailed(controller, errorCode, errorMessage, adConfig)
            }
        }
    }

    init {
        loaders.values.forEach {
            // Loaders report to this inner callback, so a later setListener on the router does not
            // replace what the loaders call.
            it.setListener(loadCallback)
        }
    }

    override fun release() {
        loaders.values.forEach { it.release() }
        // Cleared after the loaders are released, so further failures reach no outer listener.
        listener = null
    }

    override fun setListener(listener: AdItemLoadListener?) {
        this.listener = listener
    }

    override fun schedule(scheduledAdItem: AdItemController) {
        val loader = loaders[scheduledAdItem.sourceType]
        if (loader == null) {
            val message = "No ad loader registered for ad type ${scheduledAdItem.sourceType}"

            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
            adLoaderLogger.warn(message)

            // An item without a loader is neither loaded nor reported to the listener; only the
            // warning is emitted.
            return
        }

        loader.schedule(scheduledAdItem)
    }

    override fun start() {
        loaders.values.forEach { it.start() }
    }
}
