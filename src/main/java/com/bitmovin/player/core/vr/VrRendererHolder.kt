package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrRenderer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A class that wraps the currently active [VrRenderer] and provides a listener to react to changes of the wrapped
 * renderer.
 *
 * The constructor requires the initial value for the renderer.
 */
internal class VrRendererHolder(renderer: VrRenderer) {

    /**
     * Forwards every assignment of renderer to the holder's listener, after the new value is
     * stored.
     */
    private class RendererObserver(
        initialValue: VrRenderer,
        private val holder: VrRendererHolder,
    ) : ObservableProperty<VrRenderer>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: VrRenderer, newValue: VrRenderer) {
            // Fires even when the same renderer is assigned again, since ObservableProperty does
            // not compare values.
            holder.rendererListener?.invoke(oldValue, newValue)
        }
    }

    /**
     * Passing this during construction is fine here because the observer only reads
     * rendererListener later, on change.
     */
    private val rendererDelegate = RendererObserver(renderer, this)

    var renderer by rendererDelegate

    /**
     * Not called for the initial renderer; only later assignments notify.
     */
    var rendererListener: ((previousRenderer: VrRenderer, newRenderer: VrRenderer) -> Unit)? = null
}
