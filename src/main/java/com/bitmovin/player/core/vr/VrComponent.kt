package com.bitmovin.player.core.vr

import com.bitmovin.player.base.internal.Disposable

/**
 * The player's VR part that is disposed with the player (VrRendererController).
 */
internal interface VrComponent : Disposable
