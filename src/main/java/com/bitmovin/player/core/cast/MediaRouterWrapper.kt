/*
 * Forwards MediaRouterProxy calls to an AndroidX MediaRouter for reading the selected route and
 * managing callbacks; addCallback always registers with flags 0, requesting no extra callback
 * behaviour.
 */
package com.bitmovin.player.core.cast

import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouteSelector

internal class MediaRouterWrapper(
    private val mediaRouter: MediaRouter,
) : MediaRouterProxy {

    override fun getSelectedRoute(): MediaRouter.RouteInfo =
        mediaRouter.selectedRoute

    override fun addCallback(selector: MediaRouteSelector, callback: MediaRouter.Callback) {
        mediaRouter.addCallback(selector, callback, 0)
    }

    override fun removeCallback(callback: MediaRouter.Callback) {
        mediaRouter.removeCallback(callback)
    }
}
