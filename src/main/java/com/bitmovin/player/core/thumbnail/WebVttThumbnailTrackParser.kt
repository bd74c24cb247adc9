/*
 * Fetches a thumbnail track by URL, parses it as WebVTT and wraps the result in a single-quality
 * track. Every failure ends in an empty list plus a warning sent to the deficiency service. Fetch
 * failures report the loader's own warning, while IOExceptions raised during parsing are
 * classified by handleError. A SubtitleDecoderException cause becomes an unsupported-format
 * warning, and any other cause becomes a loading-failed warning.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.thumbnail2.Data
import com.bitmovin.player.core.thumbnail2.ManifestFetcher
import com.bitmovin.player.core.thumbnail2.ThumbnailLoadResult
import com.bitmovin.player.core.thumbnail2.ThumbnailTrack2
import com.google.android.exoplayer2.text.SubtitleDecoderException
import java.io.IOException

internal class WebVttThumbnailTrackParser(
    private val loader: ManifestFetcher,
    private val webVttThumbnailParser: ThumbnailParser,
    private val deficiencyService: DeficiencyService2,
) {
    /**
     * Both branches log the exception at debug level before reporting, so the stack trace goes
     * only to the log and the warning carries just a code and a message.
     */
    private fun handleError(exception: IOException) {
        val warning = if (exception.cause is SubtitleDecoderException) {
            ThumbnailLogger.logger.debug("Could not parse thumbnail track", exception)

            SourceEvent.Warning(
                SourceWarningCode.UnsupportedCodecOrFormat,
                "Could not parse thumbnail track",
            )
        } else {
            ThumbnailLogger.logger.debug("Could not load thumbnail track", exception)

            SourceEvent.Warning(
                SourceWarningCode.ThumbnailLoadingFailed,
                "Could not load thumbnail track",
            )
        }
        deficiencyService.report(warning)
    }

    suspend fun parse(
        thumbnailSource: Data.Url,
    ): List<ThumbnailTrack2> = when (val output = loader.fetchManifest(thumbnailSource.url)) {
        is ThumbnailLoadResult.Success -> {
            try {
                // The track URL is passed so that relative image URIs resolve against its
                // directory.
                val thumbnails = webVttThumbnailParser.parse(output.data, thumbnailSource.url)
                // All parsed thumbnails go into one track, and that track is returned even when
                // the list is empty.
                listOf(ThumbnailTrack2.SingleQualityThumbnailTrack(thumbnails))
            } catch (exception: IOException) {
                handleError(exception)
                emptyList<ThumbnailTrack2>()
            }
        }

        is ThumbnailLoadResult.Failure -> {
            // Fetch errors carry their own warning and are reported directly, without
            // handleError's classification.
            deficiencyService.report(output.warning)
            emptyList<ThumbnailTrack2>()
        }
    }
}
