/*
 * Holds a nullable ViewGroup and notifies viewGroupListener with the old and new values after
 * every assignment. The constructor value is set without notifying. Each later set calls the
 * listener, even when the same value is set again. Nothing happens if no listener is set at that
 * time.
 */
package com.bitmovin.player.core.ads2

import android.view.ViewGroup
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class AdViewGroupHolder(
    viewGroup: ViewGroup?,
) {

    var viewGroupListener: ((oldValue: ViewGroup?, newValue: ViewGroup?) -> Unit)? = null
    var viewGroup: ViewGroup? by ViewGroupProperty(viewGroup, this)

    private class ViewGroupProperty(
        initialValue: ViewGroup?,
        private val holder: AdViewGroupHolder,
    ) : ObservableProperty<ViewGroup?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ViewGroup?, newValue: ViewGroup?) {
            holder.viewGroupListener?.invoke(oldValue, newValue)
        }
    }
}
