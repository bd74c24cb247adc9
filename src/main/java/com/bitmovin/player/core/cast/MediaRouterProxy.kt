/*
 * Declares the MediaRouter operations used here, reading the selected route and adding or removing
 * a route callback, behind an interface.
 */
package com.bitmovin.player.core.cast

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * A proxy for [MediaRouter] functionality.
 */
internal interface MediaRouterProxy {
    fun getSelectedRoute(): MediaRouter.RouteInfo

    fun addCallback(
        selector: MediaRouteSelector,
        callback: MediaRouter.Callback,
    )

    fun removeCallback(callback: MediaRouter.Callback)
}
