/*
 * Builds track-aware composite loaders for media periods. Each loader gets the rebuffering flag
 * from the adaptation config when it is created. The factory keeps a reference to the newest
 * loader so its per-track buffer positions can be read later.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.playback.ConfigService
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.SequenceableLoader

/**
 * Factory that wraps created loaders with [TrackAwareCompositeLoader].
 */
internal class CompositeLoaderFactory(
    private val configService: ConfigService,
) : CompositeSequenceableLoaderFactory {

    private var _lastCreatedCompositeLoader: TrackAwareCompositeLoader? = null

    val lastCreatedLoader: TrackAwareCompositeLoader?
        get() = _lastCreatedCompositeLoader

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader?): SequenceableLoader {
        return createTrackAwareCompositeLoader(loaders).also {
            it.rebufferingAllowed = configService.config.adaptationConfig.isRebufferingAllowed

            // Overwritten on every call, so only the most recently created loader is exposed.
            _lastCreatedCompositeLoader = it
        }
    }
}
