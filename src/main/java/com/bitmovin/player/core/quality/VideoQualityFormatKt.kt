/*
 * Converts an ExoPlayer Format into a VideoQuality and reports filtered formats as MediaFiltered
 * source warnings through the DeficiencyService.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.label.TrackLabels
import com.google.android.exoplayer2.Format
import java.util.UUID

internal fun reportFilteredFormat(deficiencyService: DeficiencyService, format: Format) {
    emitFilteredWarning(deficiencyService, format)
}

private fun emitFilteredWarning(deficiencyService: DeficiencyService, format: Format) {
    // The message prints the Format fields as stored, so unset fields appear as null or
    // Format.NO_VALUE.
    val event = SourceEvent.Warning(
        SourceWarningCode.MediaFiltered,
        "The video quality with ID ${format.id}, codecs ${format.codecs}, width ${format.width}, " +
            "height ${format.height} and bitrate ${format.bitrate} was filtered out of the playback session",
    )
    deficiencyService.report(event)
}

internal fun Format.toVideoQuality(sourceConfig: SourceConfig): VideoQuality {
    // A Format without an id gets a random UUID, so repeated calls for that Format give different
    // ids. The default label uses integer division: 1280x720 at 2,500,500 bps becomes "1280x720,
    // 2500kbps".
    val videoQuality = VideoQuality(
        id = id ?: UUID.randomUUID().toString(),
        // Default label before the source's quality labeling is applied.
        label = "${width}x${height}, ${bitrate / 1000}kbps",
        bitrate = bitrate,
        codec = codecs,
        frameRate = frameRate,
        width = width,
        height = height,
    )

    // TrackLabels picks the final label from the source config and this default-labelled quality,
    // and copy replaces only the label.
    val qualityLabel = TrackLabels.getLabel(sourceConfig, videoQuality)
    return videoQuality.copy(label = qualityLabel)
}
