/*
 * Declares a disposable loader that takes a Cast source, which may be null.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playback.CastSource

internal interface CastSourcesManager : Disposable {
    fun loadSource(source: CastSource?)
}
