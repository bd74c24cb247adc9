package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

/**
 * Every callback has an empty default, so implementers override only the events they need.
 */
internal interface AdPlaybackListener {
    fun onAdStart() {}

    fun onAdQuartile(quartile: AdQuartile) {}

    fun onSourceChanged(sourceConfig: SourceConfig) {}

    fun onAdTimeChanged(time: Double) {}

    fun onAdProgress(time: Double, duration: Double) {}

    fun onAdPause() {}

    fun onAdVolumeChanged(volume: Double) {}

    fun onAdResume() {}

    fun onAdDurationChanged(duration: Double) {}

    fun onAdBreakStart() {}

    fun onAdBreakEnd() {}

    fun onContentComplete() {}
}
