package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdConfig

/**
 * Callback asking for one ad item to be loaded, with an optional override of its ad source.
 */
internal fun interface AdItemLoadListener {
    fun onAdItemLoadRequested(adItem: AdItemController, index: Int, playbackSessionId: String, adSourceOverride: AdConfig?)
}
