/*
 * Mutable data class of player tweaks. Every value has a default, so callers change only what they
 * need; the device workaround list defaults to the companion's shared list.
 */
package com.bitmovin.player.api

import com.google.android.exoplayer2.upstream.cache.Cache

/**
 * Tweaks of the player's behaviour. [timeChangedInterval] is in seconds; devices in
 * [devicesThatRequireSurfaceWorkaround] get their video surface recreated on changes.
 */
data class TweaksConfig @JvmOverloads constructor(
    var timeChangedInterval: Double = 0.2,
    var bandwidthEstimateWeightLimit: Int = 2000,
    var languagePropertyNormalization: Boolean = true,
    var localDynamicDashWindowUpdateInterval: Double? = null,
    var useFiletypeExtractorFallbackForHls: Boolean = false,
    var useDrmSessionForClearPeriods: Boolean = false,
    var useDrmSessionForClearSources: Boolean = false,
    var shouldApplyTtmlRegionWorkaround: Boolean = true,
    var devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = SURFACE_WORKAROUND_DEVICES,
    var enableImageMediaPlaylistThumbnailParsingForLive: Boolean = false,
    var enableExoPlayerDebugLogging: Boolean = false,
    var discardAdsWhileCasting: Boolean = false,
    var exoPlayerCache: Cache? = null,
) {
    companion object {
        /** Devices that are known to need the surface workaround. */
        @JvmField
        val SURFACE_WORKAROUND_DEVICES: List<DeviceDescription> = emptyList()
    }
}
