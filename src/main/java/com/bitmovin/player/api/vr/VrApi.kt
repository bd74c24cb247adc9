/*
 * Declares the mutable state and controls of 360° viewing. This includes two optional orientation
 * providers, the current direction, the pacing of direction change events, and switches for
 * gyroscope, stereo and touch. setVrRenderer takes a nullable renderer.
 */
package com.bitmovin.player.api.vr

import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/**
 * Controls the viewing of 360° content.
 */
interface VrApi {
    var gyroscopicOrientationProvider: OrientationProvider?
    var touchOrientationProvider: OrientationProvider?
    var viewingDirection: ViewingDirection?
    var viewingDirectionChangeEventInterval: Double
    var viewingDirectionChangeThreshold: Double
    var isGyroscopeEnabled: Boolean
    var isStereo: Boolean
    var isTouchControlEnabled: Boolean

    /**
     * Turns the viewing direction by [direction].
     */
    fun moveViewingDirection(direction: Vector3)

    fun setVrRenderer(renderer: VrRenderer?)
}
