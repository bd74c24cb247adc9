/*
 * Each constant holds its point as a fraction; 0.25 means a quarter of the way through.
 */
package com.bitmovin.player.api.advertising

/**
 * How far an ad has played: the [percentage] of its duration, as a fraction.
 */
enum class AdQuartile(val percentage: Double) {
    FirstQuartile(0.25),
    MidPoint(0.5),
    ThirdQuartile(0.75),
}
