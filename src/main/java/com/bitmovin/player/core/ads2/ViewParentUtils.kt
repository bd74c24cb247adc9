/*
 * Sets the background colour only when the parent is a View; a parent of any other ViewParent kind
 * is left untouched.
 */
package com.bitmovin.player.core.ads2

import android.view.View
import android.view.ViewParent

/**
 * Colours the view that holds the ad container behind the ad (AdVideoView).
 */
internal object ViewParentUtils {
    fun setBackgroundColor(parent: ViewParent, color: Int) {
        (parent as? View)?.setBackgroundColor(color)
    }
}
