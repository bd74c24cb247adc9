/*
 * Creates an AdViewGroupHolder, constructed with a null argument, on each call.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.ads2.AdViewGroupHolder

internal class PlayerDependencyFactory {

    fun createDataSourceFactory(): AdViewGroupHolder {
        return AdViewGroupHolder(null)
    }
}
