/*
 * A callback for a change from one cast source to another, where either side may be null, and it
 * can be disposed.
 */
package com.bitmovin.player.core.factory2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playback.CastSource

internal interface PlaylistTransitionHandler : Disposable {
    fun onTransition(from: CastSource?, to: CastSource?)
}
