/*
 * Both functions return the label already held by the quality or subtitle track, and neither reads
 * sourceConfig, which for qualities may be null.
 */
package com.bitmovin.player.core.label

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig

/**
 * The labels that a source's labeling config gives to its qualities and subtitle tracks. Its
 * labeling config holds a labeler for audio tracks only, so these keep the label made from the
 * track's format.
 */
object TrackLabels {
    /**
     * createAudioQualityLabel reaches this overload with an AudioQuality.
     */
    @JvmStatic
    fun getLabel(sourceConfig: SourceConfig?, quality: Quality): String = quality.label
}

/**
 * A track without a label yields null; no fallback text is produced.
 */
internal fun getLabel(sourceConfig: SourceConfig, subtitleTrack: SubtitleTrack): String? = subtitleTrack.label
