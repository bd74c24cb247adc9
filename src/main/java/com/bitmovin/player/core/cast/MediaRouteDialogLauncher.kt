/*
 * Shows either the media route chooser dialog or the controller dialog as a fragment in the
 * hosting activity, holding the context only weakly. setRouteSelector keeps a MediaRouter callback
 * registered for the current non-empty selector. showRouteDialog uses that same selector to decide
 * which dialog to show.
 */
package com.bitmovin.player.core.cast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import java.lang.ref.WeakReference

internal class MediaRouteDialogLauncher(context: Context) {

    /**
     * Held weakly, so the launcher does not keep an activity alive; once the reference is cleared,
     * getFragmentManager returns null and showRouteDialog throws.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val mediaRouterWrapper: MediaRouterProxy = MediaRouterProxyFactory.createProxy(context)
    private val routerCallback: WeakRouteCallback = WeakRouteCallback(this)

    private var routeSelector = MediaRouteSelector.EMPTY
    private var dialogFactory: MediaRouteDialogFactory = MediaRouteDialogFactory.getDefault()

    private fun findActivity(): Activity? {
        // Unwraps ContextWrapper layers until an Activity is found; reaching a context that is not
        // a wrapper ends the loop with null.
        var seekContext = contextRef.get()
        while (seekContext is ContextWrapper) {
            val activityCandidate = (seekContext as? Activity)
            if (activityCandidate != null) {
                return activityCandidate
            }

            seekContext = seekContext.baseContext
        }

        return null
    }

    private fun getFragmentManager(): FragmentManager? {
        return (findActivity() as? FragmentActivity)?.supportFragmentManager
    }

    internal fun showRouteDialog(): Boolean {
        (contextRef.get() as? Activity)?.also {
            // A finishing activity makes check throw IllegalStateException; a context that is not
            // itself an Activity skips this check.
            check(!it.isFinishing) {
                "Invalid Context! Ensure to call BitmovinCastManager.getInstance().updateContext(\u2026) before"
            }
        }

        val fragmentManager = checkNotNull(getFragmentManager()) {
            "The activity must be a subclass of FragmentActivity"
        }

        val route = mediaRouterWrapper.getSelectedRoute()
        // A non-default route that matches the selector counts as an active connection and gets
        // the controller dialog; otherwise the chooser is shown.
        return if (!route.isDefault && route.matchesSelector(routeSelector)) {
            // The fragment tag prevents duplicates: the method returns false if such a dialog
            // already exists and true when it shows a new one.
            if (fragmentManager.findFragmentByTag("MediaRouteControllerDialogFragment") == null) {
                val controllerFragment = dialogFactory.onCreateControllerDialogFragment()
                controllerFragment.show(fragmentManager, "MediaRouteControllerDialogFragment")
                true
            } else {
                false
            }
        } else {
            if (fragmentManager.findFragmentByTag("MediaRouteChooserDialogFragment") == null) {
                val chooserFragment = dialogFactory.onCreateChooserDialogFragment()
                // The chooser receives the current selector, so it offers only routes matching it.
                chooserFragment.routeSelector = routeSelector
                chooserFragment.show(fragmentManager, "MediaRouteChooserDialogFragment")
                true
            } else {
                false
            }
        }
    }

    fun setRouteSelector(selector: MediaRouteSelector) {
        // Equal selectors are ignored. Otherwise the callback for the old non-empty selector is
        // removed before adding one for the new selector, so at most one registration exists.
        if (routeSelector != selector) {
            if (!routeSelector.isEmpty) {
                mediaRouterWrapper.removeCallback(routerCallback)
            }
            if (!selector.isEmpty) {
                mediaRouterWrapper.addCallback(selector, routerCallback)
            }
            routeSelector = selector
        }
    }
}
