/*
 * Adapts the shared isTrackAllowed check to the TrackFilter interface by supplying the
 * ConfigService held by each instance.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.playback.ConfigService
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class ConfigTrackFilter(
    private val configService: ConfigService,
) : TrackFilter {
    /**
     * Delegates fully: mappedTrackInfo, trackGroup and trackIndex are passed through unchanged.
     */
    override fun isTrackSupported(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackGroup: TrackGroup,
        trackIndex: Int,
    ) = isTrackAllowed(configService, mappedTrackInfo, trackGroup, trackIndex)
}
