/*
 * Declares the ad and content playback callbacks that listeners may receive.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

/**
 * Every callback has an empty default body, so implementers override only the events they handle.
 */
internal interface AdPlaybackListener {
    fun onAdStart() {}

    fun onAdQuartile(quartile: AdQuartile) {}

    fun onSourceChanged(sourceConfig: SourceConfig) {}

    fun onAdPause(time: Double) {}

    fun onAdProgress(time: Double, duration: Double) {}

    fun onAdError() {}

    fun onAdPlaying(time: Double) {}

    fun onContentResume() {}

    fun onAdResume(time: Double) {}

    fun onAdLoaded() {}

    fun onAdEnd() {}

    fun onContentComplete() {}
}
