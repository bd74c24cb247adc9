/*
 * Provides no VR renderer; the factory always returns null.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.api.vr.VrRenderer

internal abstract class VrModule {
    companion object {
        fun createVrRenderer(): VrRenderer? = null
    }
}
