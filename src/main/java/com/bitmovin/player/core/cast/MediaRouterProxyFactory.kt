package com.bitmovin.player.core.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouter

/**
 * A factory that creates a [MediaRouterProxy] to a [MediaRouter].
 */
internal object MediaRouterProxyFactory {
    fun createProxy(context: Context): MediaRouterProxy {
        // The application context keeps the router from holding on to an activity.
        val router = MediaRouter.getInstance(context.applicationContext)
        return MediaRouterWrapper(router)
    }
}
