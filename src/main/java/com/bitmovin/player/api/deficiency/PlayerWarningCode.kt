/*
 * Player warning codes run without gaps from 1900 to 1908, above the player error codes; the
 * advertising and casting warnings share this range.
 */
package com.bitmovin.player.api.deficiency

/**
 * Codes of warnings that concern the player as a whole.
 */
enum class PlayerWarningCode(override val value: Int) : ErrorCode {
    General(1900),
    IncorrectApiUsage(1901),
    FeatureContextuallyUnsupported(1902),
    PlaylistManipulationFailed(1903),
    AdvertisingGeneral(1904),
    AdBreakFetchingFailed(1905),
    AdDiscarded(1906),
    CastSourceMappingFailed(1907),
    RemotePlaybackFailed(1908),
}
