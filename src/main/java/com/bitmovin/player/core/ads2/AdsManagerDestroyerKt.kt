/*
 * Tears down an ad item's ads manager, clears the reference and marks the item DESTROYED; the
 * public destroy only delegates to it.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.base.internal.logging.InternalLogger

internal fun destroy(adItemController: AdItemController) {
    destroyAdsManager(adItemController)
}

private fun destroyAdsManager(adItemController: AdItemController) {
    adItemController.adsManager?.destroy()
    adItemController.adsManager = null
    InternalLogger.debug("destroyed AdsManager")
    adItemController.state = AdItemStatus.DESTROYED
}
