/*
 * Exposes VrApi on top of a VrController, a VrRendererHolder and an event emitter. Most properties
 * pass their reads and writes straight through to orientationHandler. The gyroscope and touch
 * flags are written as enable or disable calls and read back from that controller. isStereo is the
 * only value stored here, and a change to it emits an event. setVrRenderer hands the renderer to
 * the shared holder, where other components pick it up.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.orientation.VrController
import kotlin.properties.Delegates

internal class ObservableVrApi(
    private val eventEmitter: EventEmitter3,
    private val orientationHandler: VrController,
    private val vrRendererHolder: VrRendererHolder,
) : VrApi {
    /**
     * The providers, the viewing direction and both change-event settings live in
     * orientationHandler, so reads show whatever that controller currently holds.
     */
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = orientationHandler.gyroscopicOrientationProvider
        set(value) {
            orientationHandler.gyroscopicOrientationProvider = value
        }

    override var touchOrientationProvider: OrientationProvider?
        get() = orientationHandler.touchOrientationProvider
        set(value) {
            orientationHandler.touchOrientationProvider = value
        }

    override var viewingDirection: ViewingDirection?
        get() = orientationHandler.viewingDirection
        set(value) {
            orientationHandler.viewingDirection = value
        }

    override var viewingDirectionChangeEventInterval: Double
        get() = orientationHandler.viewingDirectionChangeEventInterval
        set(value) {
            orientationHandler.viewingDirectionChangeEventInterval = value
        }

    override var viewingDirectionChangeThreshold: Double
        get() = orientationHandler.viewingDirectionChangeThreshold
        set(value) {
            orientationHandler.viewingDirectionChangeThreshold = value
        }

    /**
     * Writing true calls enableGyroscope and writing false calls disableGyroscope, but reads come
     * from the controller's own flag, so the stored value is whatever that controller records.
     */
    override var isGyroscopeEnabled: Boolean
        get() = orientationHandler.isGyroscopeEnabled
        set(value) {
            if (value) orientationHandler.enableGyroscope() else orientationHandler.disableGyroscope()
        }

    /**
     * Starts false and fires only on a real change. For example, false to true emits
     * VrStereoChanged(true), while writing true again emits nothing.
     */
    override var isStereo: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) eventEmitter.emit(PlayerEvent.VrStereoChanged(new))
    }

    override var isTouchControlEnabled: Boolean
        get() = orientationHandler.isTouchControlEnabled
        set(value) {
            if (value) orientationHandler.enableTouchControl() else orientationHandler.disableTouchControl()
        }

    override fun moveViewingDirection(direction: Vector3) {
        orientationHandler.moveViewingDirection(direction)
    }

    /**
     * A null renderer is skipped, so the holder keeps its previous renderer and this call cannot
     * clear it.
     */
    override fun setVrRenderer(renderer: VrRenderer?) {
        renderer?.let { vrRendererHolder.renderer = it }
    }
}
