package com.bitmovin.player.core.labeling

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.label.TrackLabels

/**
 * The label of an audio quality under the source's labeling config.
 */
internal fun createAudioQualityLabel(sourceConfig: SourceConfig, audioQuality: AudioQuality): String =
    TrackLabels.getLabel(sourceConfig, audioQuality)
