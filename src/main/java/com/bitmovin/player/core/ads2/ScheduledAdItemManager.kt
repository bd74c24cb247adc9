/*
 * Contract for turning an AdItem into an ad break controller and releasing it again; it is
 * Disposable, so its owner disposes it with the ad stack.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.factory.DeficiencyService as WarningCallback

internal interface ScheduledAdItemManager : Disposable {
    fun createAdBreak(adItem: AdItem, warningCallback: WarningCallback): AdItemController
    fun releaseAdBreak(adItemController: AdItemController)
}
