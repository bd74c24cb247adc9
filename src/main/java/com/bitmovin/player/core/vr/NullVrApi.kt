/*
 * Implements VrApi as a no-op: every getter returns a fixed value (null, 0.0 or false) and every
 * setter and method ignores its input.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/**
 * A read right after a write still returns the fixed default, so this object never keeps any VR
 * state between calls.
 */
internal class NullVrApi : VrApi {
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = null
        set(value) = Unit
    override var touchOrientationProvider: OrientationProvider?
        get() = null
        set(value) = Unit
    override var viewingDirection: ViewingDirection?
        get() = null
        set(value) = Unit
    override var viewingDirectionChangeEventInterval: Double
        get() = 0.0
        set(value) = Unit
    override var viewingDirectionChangeThreshold: Double
        get() = 0.0
        set(value) = Unit
    override var isGyroscopeEnabled: Boolean
        get() = false
        set(value) = Unit
    override var isStereo: Boolean
        get() = false
        set(value) = Unit
    override var isTouchControlEnabled: Boolean
        get() = false
        set(value) = Unit

    /**
     * Both methods return Unit without touching the argument, so a null renderer and a real one
     * are treated the same.
     */
    override fun moveViewingDirection(direction: Vector3) = Unit

    override fun setVrRenderer(renderer: VrRenderer?) = Unit
}
