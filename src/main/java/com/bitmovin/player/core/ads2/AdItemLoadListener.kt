/*
 * Single-method callback that reports a failed ad load with its code, message and config.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdConfig

internal fun interface AdItemLoadListener {
    fun onAdLoadFailed(controller: AdItemController?, errorCode: Int, errorMessage: String?, adConfig: AdConfig?)
}
