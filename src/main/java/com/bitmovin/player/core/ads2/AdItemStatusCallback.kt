/*
 * Receives the controller whose status changed, together with that new status.
 */
package com.bitmovin.player.core.ads2

/**
 * Told when the status of an ad item changes.
 */
fun interface AdItemStatusCallback {
    fun onStatusChanged(scheduledAdItem: AdItemController, adItemStatus: AdItemStatus)
}
