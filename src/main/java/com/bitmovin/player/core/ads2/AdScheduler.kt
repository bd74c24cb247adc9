/*
 * Declares start, listener, scheduling and release operations for ad items.
 */
package com.bitmovin.player.core.ads2

internal interface AdScheduler {
    fun start()
    fun setListener(listener: AdItemLoadListener?)
    fun schedule(adItem: AdItemController)
    fun release()
}
