/*
 * Finds the thumbnail for a playback time in a DASH manifest's image adaptation set.
 * createThumbnail checks the period index, locates the image adaptation, and checks the time
 * against the period bounds via DashTileUtils. It then picks the image representation whose
 * single-tile size is closest to the requested resolution and hands that segment's tile layout,
 * timing and resolved URL to the ThumbnailProvider. Expected problems come back as
 * ThumbnailResult.Failure rather than as exceptions.
 */
package com.bitmovin.player.core.thumbnail3

import com.bitmovin.player.core.media2.MediaUtils
import com.bitmovin.player.core.media2.Resolution
import com.bitmovin.player.core.media2.distance
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.bitmovin.player.core.media2.secondsToMillis
import com.bitmovin.player.core.thumbnail2.SegmentData
import com.bitmovin.player.core.thumbnail2.ThumbnailProvider
import com.bitmovin.player.core.thumbnail2.TileData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.util.MimeTypes

internal class DashThumbnailProvider(
    private val thumbnailFactory: ThumbnailProvider
) {

    fun createThumbnail(
        time: Double,
        requestedResolution: Resolution,
        manifest: DashManifest,
        periodIndex: Int,
        selectBaseUrl: (List<BaseUrl>) -> String
    ): ThumbnailResult {
        val invalidPeriod = periodIndex !in 0 until manifest.periodCount

        if (invalidPeriod) {
            return ThumbnailResult.Failure(message = "Unable to retrieve DASH image adaptation thumbnail: " +
                    "Invalid period index."
            )
        }
        val period = manifest.getPeriod(periodIndex)

        // There might be no image adaptation in the manifest.
        val imageAdaptation = period.adaptationSets.find { it.type == C.TRACK_TYPE_IMAGE }
            ?: return ThumbnailResult.Success(null)

        // Only multi-segment representations with an image container MIME type are kept; if none
        // remain, the selection below fails.
        val imageRepresentations = imageAdaptation.representations
            .filterIsInstance<Representation.MultiSegmentRepresentation>()
            .filter { MimeTypes.isImage(it.format.containerMimeType) }

        val periodDurationUs = manifest.getPeriodDurationUs(periodIndex)
        // An unset availability start counts as 0, so a period starting at 30000 ms then has a
        // start time of 30.0 seconds.
        val dashManifestAvailability = manifest.availabilityStartTimeMs
            .takeIf { it != C.TIME_UNSET }
            ?.millisToSecondsDouble()
            ?: 0.0

        val periodStartTime = dashManifestAvailability + period.startMs.millisToSecondsDouble()

        // Sanity check for the requested time.
        if (!DashTileUtils.isTimeWithinPeriod(
                time,
                periodStartTime,
                periodDurationUs
            )
        ) {
            return ThumbnailResult.Failure(message = "Unable to retrieve DASH image adaptation thumbnail: " +
                    "Requested time $time is not within a period."
            )
        }
        val indexedWindows = imageRepresentations.map {
            // Tile size is the image size divided by the tile grid, which defaults to 1 by 1; a
            // 1024x576 image in a 4x4 grid gives 256x144, with integer division dropping
            // remainders.
            val (columns, rows) = DashTileUtils.getTileLayout(it)
            val width = it.format.width / columns
            val height = it.format.height / rows
            val videoResolution = Resolution(
                width = width,
                height = height
            )

            videoResolution to it
        }
        val window = indexedWindows.minByOrNull { it.first.distance(requestedResolution) }
            ?: return ThumbnailResult.Failure("Unable to retrieve DASH image adaptation thumbnail: " +
                    "No valid representation in image adaptation.")

        val resolution = window.first
        val representation = window.second

        // Seconds become milliseconds, then microseconds: time 12.0 with a period start of 10.0
        // gives (12000 - 10000) * 1000 = 2,000,000.
        val periodRelativeTime = (time.secondsToMillis() - periodStartTime.secondsToMillis()) * 1000
        val segmentNumber = representation.getSegmentNum(periodRelativeTime, periodDurationUs)
        val segmentDuration = MediaUtils.microsToSeconds(
            representation.getDurationUs(
                segmentNumber,
                C.TIME_UNSET
            )
        )

        val segmentStartTime = MediaUtils.microsToSeconds(
            representation.getTimeUs(segmentNumber)
        )

        // The segment start is relative to the period, so adding the period start puts it on the
        // same timeline as time.
        val globalStartTime = periodStartTime + segmentStartTime

        val (columns, rows) = DashTileUtils.getTileLayout(representation)

        val segmentLocation = representation.getSegmentUrl(segmentNumber)
        // The caller chooses among the representation's base URLs, and the segment location is
        // resolved against that choice.
        val baseUrl = selectBaseUrl(representation.baseUrls)
        val locationUrl = segmentLocation.resolveUriString(baseUrl)

        return ThumbnailResult.Success(
            thumbnail = thumbnailFactory.getThumbnail(
                time = time,
                tileData = TileData(
                    tileSize = resolution,
                    tilesPerRow = columns,
                    tilesPerColumn = rows
                ),
                segmentData = SegmentData(
                    startTime = globalStartTime,
                    duration = segmentDuration,
                    url = locationUrl
                )
            )
        )
    }
}
