/*
 * Turns ExoPlayer audio formats into AudioQuality values, and reports formats that were filtered
 * out as source warnings. Callers use createQuality for each kept format and reportFiltered for
 * each dropped one. Both only hand off to private helpers, and the object holds no state.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.labeling.createAudioQualityLabel
import com.google.android.exoplayer2.Format
import java.util.UUID

internal object AudioQualityFactory {
    fun reportFiltered(deficiencyService: DeficiencyService2, format: Format) {
        sendFilteredWarning(deficiencyService, format)
    }

    private fun buildQuality(format: Format, sourceConfig: SourceConfig): AudioQuality {
        // A format without an id gets a random UUID, so repeated calls for the same id-less format
        // give qualities with different ids.
        val id = format.id ?: UUID.randomUUID().toString()

        // The bitrate label uses integer division, so 128000 bps gives "128kbps". This quality is
        // then handed to createAudioQualityLabel, whose result replaces the label.
        val audioQuality = AudioQuality(
            id = id,
            label = "" + format.bitrate / 1000 + "kbps",
            bitrate = format.bitrate,
            codec = format.codecs,
        )

        return audioQuality.copy(label = createAudioQualityLabel(sourceConfig, audioQuality))
    }

    fun createQuality(format: Format, config: SourceConfig): AudioQuality {
        return buildQuality(format, config)
    }

    private fun sendFilteredWarning(deficiencyService: DeficiencyService2, format: Format) {
        // A null id, language or codecs shows up as the text "null" here, because Kotlin string
        // templates print null that way.
        val trackFilteredReason = "The audio quality with ID ${format.id}, " +
            "language ${format.language}, codecs ${format.codecs} " +
            "and bitrate ${format.bitrate} was filtered out of the source"
        deficiencyService.sendEvent(
            SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                trackFilteredReason,
            ),
        )
    }
}
