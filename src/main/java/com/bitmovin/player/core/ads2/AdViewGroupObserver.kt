/*
 * Receives the previous and the new ad ViewGroup; the previous one defaults to null.
 */
package com.bitmovin.player.core.ads2

import android.view.ViewGroup

internal interface AdViewGroupObserver {

    fun update(oldViewGroup: ViewGroup? = null, newViewGroup: ViewGroup?)

}
