/*
 * A MediaRouter callback that holds its MediaRouteDialogLauncher only weakly, so registering it
 * with the router does not keep the launcher alive. Each provider and route event only checks
 * whether that reference is still set; when it is not, the callback removes itself from the router
 * that delivered the event. Otherwise the events are ignored.
 */
package com.bitmovin.player.core.cast

import androidx.mediarouter.media.MediaRouter
import java.lang.ref.WeakReference

/**
 * A [MediaRouter.Callback] that weakly references a [MediaRouteDialogLauncher] instance and
 * un-registers itself from the router once that reference is no longer set.
 */
internal class WeakRouteCallback(handler: MediaRouteDialogLauncher) : MediaRouter.Callback() {
    private val handlerRef: WeakReference<MediaRouteDialogLauncher> = WeakReference(handler)
    private fun cleanupIfStale(router: MediaRouter) {
        // While the launcher reference is set nothing happens, so removal waits for the first
        // router event after the reference is cleared.
        if (handlerRef.isReferenceSet) return

        router.removeCallback(this)
    }

    override fun onProviderAdded(
        router: MediaRouter,
        provider: MediaRouter.ProviderInfo,
    ) {
        cleanupIfStale(router)
    }

    override fun onProviderChanged(
        router: MediaRouter,
        provider: MediaRouter.ProviderInfo,
    ) {
        cleanupIfStale(router)
    }

    override fun onProviderRemoved(
        router: MediaRouter,
        provider: MediaRouter.ProviderInfo,
    ) {
        cleanupIfStale(router)
    }

    override fun onRouteAdded(
        router: MediaRouter,
        info: MediaRouter.RouteInfo,
    ) {
        cleanupIfStale(router)
    }

    override fun onRouteChanged(
        router: MediaRouter,
        info: MediaRouter.RouteInfo,
    ) {
        cleanupIfStale(router)
    }

    override fun onRouteRemoved(
        router: MediaRouter,
        info: MediaRouter.RouteInfo,
    ) {
        cleanupIfStale(router)
    }
}
