package com.bitmovin.player.api.advertising

/**
 * How far an ad has played.
 */
enum class AdQuartile {
    FirstQuartile,
    MidPoint,
    ThirdQuartile,
}
