/*
 * Creates an AdItemController for each AdItem and keeps it in a list until it is released or
 * disposed. releaseAdBreak destroys one controller and removes it. dispose destroys every tracked
 * controller and then empties the list.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.factory.DeficiencyService as WarningCallback

internal class DefaultScheduledAdItemManager : ScheduledAdItemManager {

    private val scheduledAdItems = mutableListOf<AdItemController>()

    override fun createAdBreak(adItem: AdItem, warningCallback: WarningCallback): AdItemController {
        val scheduledAdItem = AdItemController(
            adItem,
            warningCallback
        )

        scheduledAdItems.add(scheduledAdItem)
        return scheduledAdItem
    }

    override fun dispose() {
        scheduledAdItems.forEach {
            InternalLogger.debug("destroying ScheduledAdItem in ScheduledAdItemManager dispose")
            destroy(it)
        }
        scheduledAdItems.clear()
    }

    override fun releaseAdBreak(scheduledAdItem: AdItemController) {
        // destroy runs even for a controller this manager never created; the failed removal is
        // only logged.
        destroy(scheduledAdItem)
        if (!scheduledAdItems.remove(scheduledAdItem)) {
            InternalLogger.debug("Releasing a ScheduledAdItem that's not registered")
        }
    }
}
