/*
 * Declares the contract that supplies an ExoPlayer DrmSessionManager for a given CastSource.
 */
package com.bitmovin.player.core.session

import com.bitmovin.player.core.playback.CastSource
import com.google.android.exoplayer2.drm.DrmSessionManager

internal interface DrmSessionManagerProvider2 {

    fun getDrmSessionManager(source: CastSource): DrmSessionManager
}
