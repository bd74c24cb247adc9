/*
 * Turns a thumbnail source's list of image media playlists into adaptive thumbnail tracks. parse
 * resolves each playlist URI against the source's base directory and fetches it through loadAsync.
 * It then pairs each result with its segment, so the segment's resolution stays with the parsed
 * data. parseImageMediaPlaylist reads the playlist line by line on the default dispatcher and
 * collects Segment records, which toThumbnails expands into Thumbnail objects. A failed fetch or
 * parse is passed to the deficiency service as a warning and that playlist is dropped, so the
 * returned list can be shorter than the source's segments or empty.
 */
package com.bitmovin.player.core.adsfactory

import android.net.Uri
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.media2.AttributeParser
import com.bitmovin.player.core.media2.Resolution
import com.bitmovin.player.core.media2.parseUri
import com.bitmovin.player.core.thumbnail2.Data
import com.bitmovin.player.core.thumbnail2.ManifestFetcher
import com.bitmovin.player.core.thumbnail2.ThumbnailLoadResult
import com.bitmovin.player.core.thumbnail2.ThumbnailTrack2.AdaptiveThumbnailTrack
import com.google.android.exoplayer2.util.ParsableByteArray
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ImageMediaPlaylistParser(
    private val scopeProvider: ScopeProvider,
    private val loader: ManifestFetcher,
    private val deficiencyService: DeficiencyService2,
    private val hlsManifestParser: AttributeParser,
) {
    suspend fun parse(thumbnailSource: Data.ThumbnailSource): List<AdaptiveThumbnailTrack> =
        withContext(scopeProvider.dispatchers.main) {
            val baseUrl = thumbnailSource.baseUri.parseUri().toDirectory()
            // awaitAll returns results in segment order, which lets the zip below pair each
            // playlist with the segment it came from.
            thumbnailSource.segments.map {
                loadAsync(
                    it.uri.parseUri().resolve(baseUrl),
                )
            }.awaitAll().zip(thumbnailSource.segments).mapNotNull { (playlist, segment) ->
                playlist?.let {
                    val playlistUri = segment.uri.parseUri().toDirectory().resolve(baseUrl)
                    when (
                        val result =
                            parseImageMediaPlaylist(
                                uri = playlistUri,
                                resolution = segment.resolution,
                                data = playlist,
                            )
                    ) {
                        is ThumbnailParseResult.Failure -> {
                            deficiencyService.reportWarning(result.warning)
                            null
                        }
                        is ThumbnailParseResult.Success -> {
                            AdaptiveThumbnailTrack(
                                thumbnails = result.thumbnails,
                                fullResolution = segment.resolution,
                            )
                        }
                    }
                }
            }
        }

    /**
     * Wraps one fetch in a Deferred. A failed load reports its warning here and yields null
     * instead of throwing, so parse only ever sees data or null.
     */
    private suspend fun loadAsync(uri: Uri): Deferred<ByteArray?> =
        withContext(scopeProvider.dispatchers.main) {
            async {
                when (val result = loader.fetchManifest(uri.toString())) {
                    is ThumbnailLoadResult.Success -> result.data
                    is ThumbnailLoadResult.Failure -> {
                        deficiencyService.reportWarning(result.warning)
                        null
                    }
                }
            }
        }

    private suspend fun parseImageMediaPlaylist(
        uri: Uri,
        resolution: Resolution,
        data: ByteArray,
    ): ThumbnailParseResult =
        withContext(scopeProvider.dispatchers.default) {
            val byteArray = ParsableByteArray()
            byteArray.reset(data)

            // The first line, ignoring leading whitespace, must start with #EXTM3U or the whole
            // playlist is rejected before any tag is read.
            val header = byteArray.readLine()?.trimStart()
            if (header == null || !header.startsWith("#EXTM3U")) {
                return@withContext ThumbnailParseResult.Failure(
                    SourceEvent.Warning(
                        code = SourceWarningCode.UnsupportedCodecOrFormat,
                        message = "Missing playlist header.",
                    ),
                )
            }

            // Tags seen since the last URI line collect in segmentData. Each URI line turns them
            // into a Segment starting at the running startTime, e.g. two images tagged #EXTINF:10
            // start at 0 and 10.
            var startTime = 0.0
            var segmentData = SegmentData()
            val segments = ArrayList<Segment>()
            while (true) {
                val raw = byteArray.readLine() ?: break
                val line = raw.trim()
                if (line.isBlank()) {
                    continue
                }

                when {
                    line.startsWith(PLAYLIST_TYPE_TAG) -> {
                        // Any playlist type other than VOD, including EVENT, fails the whole
                        // playlist. A playlist with no type tag is accepted.
                        if (line.parsePlaylistType() != PLAYLIST_TYPE_VOD) {
                            return@withContext ThumbnailParseResult.Failure(
                                SourceEvent.Warning(
                                    code = SourceWarningCode.UnsupportedCodecOrFormat,
                                    message = "Only VOD playlist type is supported.",
                                ),
                            )
                        }
                    }
                    line.startsWith(GAP_TAG) -> {
                        segmentData.isGap = true
                    }
                    line.startsWith(INF_TAG) -> {
                        segmentData.duration = line.parseDuration()
                    }
                    line.startsWith(TILES_TAG) -> {
                        segmentData.tile = hlsManifestParser.parseTileInfo(line)
                    }
                    // A non-tag line is an image URI, and without a preceding #EXTINF its duration
                    // stays 0.0. Unrecognised tags fall through the when and are ignored.
                    !line.startsWith("#") -> {
                        segments.add(
                            Segment(
                                startTime = startTime,
                                duration = segmentData.duration,
                                isGap = segmentData.isGap,
                                uri = line,
                                tile = segmentData.tile,
                            ),
                        )
                        startTime += segmentData.duration
                        // A fresh SegmentData keeps the gap flag, duration and tile from carrying
                        // over to the next image.
                        segmentData = SegmentData()
                    }
                    line.startsWith(ENDLIST_TAG) -> {
                        // Lines after #EXT-X-ENDLIST are never read.
                        break
                    }
                }
            }

            val thumbnails = segments.flatMap { it.toThumbnails(resolution, uri) }
            ThumbnailParseResult.Success(thumbnails)
        }

    /**
     * A mutable accumulator for the tags that precede one image URI.
     */
    private data class SegmentData(
        var duration: Double = 0.0,
        var isGap: Boolean = false,
        var tile: ImageTile? = null,
    )

    private companion object {
        /**
         * Compared with the value returned by parsePlaylistType, so it has to equal the VOD
         * constant in ThumbnailUtils.
         */
        private const val PLAYLIST_TYPE_VOD = 1
        private const val PLAYLIST_TYPE_TAG = "#EXT-X-PLAYLIST-TYPE"
        private const val GAP_TAG = "#EXT-X-GAP"
        private const val INF_TAG = "#EXTINF"
        private const val TILES_TAG = "#EXT-X-TILES"
        private const val ENDLIST_TAG = "#EXT-X-ENDLIST"
    }
}
