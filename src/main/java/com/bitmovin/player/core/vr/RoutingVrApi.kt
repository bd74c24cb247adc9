/*
 * Routes each VrApi call to either the local player's VR API or the cast player's VR API. Every
 * read goes to the active one, which is the remote API only while casting. Settings such as
 * providers, event interval, threshold, gyroscope, touch control and the renderer are written to
 * both APIs. The viewing direction, stereo mode and direction moves go only to the active one. The
 * active API is resolved again on each call, so consecutive calls can reach different players once
 * casting starts or stops.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.cast.CastControls
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.LocalPlayer

internal class RoutingVrApi(
    private val localPlayer: LocalPlayer,
    private val remotePlayer: CastPlayer?,
    private val remoteControlHandler: CastControls?,
) : VrApi {

    /**
     * Casting counts only when remotePlayer is non-null and remoteControlHandler reports isCasting
     * == true. A null handler or a false flag falls back to the local API.
     */
    private fun resolveActiveApi(): VrApi {
        if (remotePlayer != null && remoteControlHandler?.isCasting == true) {
            return remotePlayer.vrApi
        }
        return localPlayer.vrApi
    }

    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = resolveActiveApi().gyroscopicOrientationProvider
        set(value) = invokeOnAll { it.gyroscopicOrientationProvider = value }

    override var touchOrientationProvider: OrientationProvider?
        get() = resolveActiveApi().touchOrientationProvider
        set(value) = invokeOnAll { it.touchOrientationProvider = value }

    /**
     * Written only to the active API, so a direction set while casting is not copied to the local
     * player.
     */
    override var viewingDirection: ViewingDirection?
        get() = resolveActiveApi().viewingDirection
        set(value) = invokeOnActive { it.viewingDirection = value }

    override var viewingDirectionChangeEventInterval: Double
        get() = resolveActiveApi().viewingDirectionChangeEventInterval
        set(value) = invokeOnAll { it.viewingDirectionChangeEventInterval = value }

    override var viewingDirectionChangeThreshold: Double
        get() = resolveActiveApi().viewingDirectionChangeThreshold
        set(value) = invokeOnAll { it.viewingDirectionChangeThreshold = value }

    override var isGyroscopeEnabled: Boolean
        get() = resolveActiveApi().isGyroscopeEnabled
        set(value) = invokeOnAll { it.isGyroscopeEnabled = value }

    /**
     * Written only to the active API. A value set while casting stays on the remote API, and reads
     * switch back to the local value once casting ends.
     */
    override var isStereo: Boolean
        get() = resolveActiveApi().isStereo
        set(value) = invokeOnActive { it.isStereo = value }

    override var isTouchControlEnabled: Boolean
        get() = resolveActiveApi().isTouchControlEnabled
        set(value) = invokeOnAll { it.isTouchControlEnabled = value }

    override fun moveViewingDirection(direction: Vector3) {
        invokeOnActive { it.moveViewingDirection(direction) }
    }

    override fun setVrRenderer(renderer: VrRenderer?) {
        invokeOnAll { it.setVrRenderer(renderer) }
    }

    // Only the active API receives the call: the remote one while casting, otherwise the local one.
    private fun invokeOnActive(action: (VrApi) -> Unit) {
        action(resolveActiveApi())
    }

    /**
     * Writes to the remote API first, then the local one. With no remotePlayer only the local API
     * changes. Writing to both keeps these settings the same on either side when reads switch
     * targets.
     */
    private fun invokeOnAll(action: (VrApi) -> Unit) {
        remotePlayer?.vrApi?.let(action)
        action(localPlayer.vrApi)
    }
}
