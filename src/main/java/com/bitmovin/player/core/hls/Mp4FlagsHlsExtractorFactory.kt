/*
 * Creates HLS chunk extractors and, when the chosen extractor is a FragmentedMp4Extractor,
 * substitutes a copy with the configured MP4 flags added. createExtractor picks the extractor with
 * the inherited DefaultHlsExtractorFactory logic, or with createSniffingExtractor when
 * useFiletypeForFallback is set. It then re-wraps only fragmented MP4 results.
 * createSniffingExtractor tries extractors in an order built from the format, response headers and
 * URI, followed by the default order. If none of them sniffs the input, it falls back to the
 * extractor for the expected file type.
 */
package com.bitmovin.player.core.hls

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.source.hls.BundledHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.FileTypes
import com.google.android.exoplayer2.util.TimestampAdjuster

internal class Mp4FlagsHlsExtractorFactory(
    private val mp4ExtractorFlags: Int,
    private val useFiletypeForFallback: Boolean,
) : DefaultHlsExtractorFactory() {
    /**
     * Returns the first extractor that sniffs the input successfully, otherwise the one for
     * expectedFileType.
     */
    @Suppress("LongParameterList")
    fun createSniffingExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        extractorInput: ExtractorInput,
    ): BundledHlsMediaChunkExtractor {
        // Infer the file type from the format's MIME type, the response headers and the URI.
        @FileTypes.Type
        val formatFiletype = FileTypes.inferFileTypeFromMimeType(format.sampleMimeType)

        @FileTypes.Type
        val responseHeadersFiletype = FileTypes.inferFileTypeFromResponseHeaders(responseHeaders)

        @FileTypes.Type val uriFileType = FileTypes.inferFileTypeFromUri(uri)

        // Sniffing order: the inferred file types first, then the default extractor order.
        val orderedSniffingFileTypes: MutableList<Int> = ArrayList()

        // The format's type is listed first, then the headers' type, then the URI's type, so they
        // are sniffed in that order before the defaults.
        orderedSniffingFileTypes.addFileTypeIfValid(formatFiletype)
        orderedSniffingFileTypes.addFileTypeIfValid(responseHeadersFiletype)
        orderedSniffingFileTypes.addFileTypeIfValid(uriFileType)
        for (fileType: Int in DEFAULT_EXTRACTOR_ORDER) {
            orderedSniffingFileTypes.addFileTypeIfValid(fileType)
        }

        // File type whose extractor is used when no extractor sniffs the input successfully
        @FileTypes.Type val expectedFileType: Int =
            formatFiletype.takeIf { it != FileTypes.UNKNOWN }
                ?: uriFileType.takeIf { it != FileTypes.UNKNOWN }
                ?: responseHeadersFiletype.takeIf {
                    // The URI outranks the response headers here, the reverse of the sniffing
                    // order. For example, with an unknown format, headers inferring MP4 and a URI
                    // inferring TS, MP4 is sniffed first but TS is the fallback.
                    it != FileTypes.UNKNOWN
                }
                ?: FileTypes.TS

        // Peeking restarts from the current read position before the first sniff.
        extractorInput.resetPeekPosition()
        var fallbackExtractor: Extractor? = null
        // A new extractor is built for each type tried; once one sniffs successfully, later types
        // are never built.
        for (extractorFileType: @FileTypes.Type Int in orderedSniffingFileTypes) {
            val extractor: Extractor =
                Assertions.checkNotNull(
                    createExtractorByFileType(
                        extractorFileType,
                        format,
                        muxedCaptionFormats,
                        timestampAdjuster,
                    )
                )
            if (sniffQuietly(extractor, extractorInput)) {
                return BundledHlsMediaChunkExtractor(extractor, format, timestampAdjuster)
            } else if (extractorFileType == expectedFileType) {
                // Kept only as a fallback; the loop goes on in case a later type sniffs
                // successfully.
                fallbackExtractor = extractor
            }
        }
        // If nothing sniffed and no tried type equalled expectedFileType, fallbackExtractor is
        // null and checkNotNull throws.
        return BundledHlsMediaChunkExtractor(
            Assertions.checkNotNull(fallbackExtractor),
            format,
            timestampAdjuster
        )
    }

    /**
     * playerId reaches only the inherited path; the sniffing path does not take it.
     */
    @Suppress("LongParameterList")
    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        sniffingExtractorInput: ExtractorInput,
        playerId: PlayerId,
    ): BundledHlsMediaChunkExtractor {
        var extractor: BundledHlsMediaChunkExtractor =
            if (useFiletypeForFallback) {
                createSniffingExtractor(
                    uri,
                    format,
                    muxedCaptionFormats,
                    timestampAdjuster,
                    responseHeaders,
                    sniffingExtractorInput
                )
            } else {
                super.createExtractor(
                    uri,
                    format,
                    muxedCaptionFormats,
                    timestampAdjuster,
                    responseHeaders,
                    sniffingExtractorInput,
                    playerId,
                )
            }
        val sourceExtractor = extractor.extractor
        // The rebuilt wrapper keeps the original multivariant playlist format and timestamp
        // adjuster; any other extractor is returned as is.
        if (sourceExtractor is FragmentedMp4Extractor) {
            return BundledHlsMediaChunkExtractor(
                sourceExtractor.withFlags(mp4ExtractorFlags),
                extractor.multivariantPlaylistFormat,
                extractor.timestampAdjuster
            )
        }
        return extractor
    }

    private fun MutableList<Int>.addFileTypeIfValid(@FileTypes.Type fileType: Int) {
        addFileTypeIfValidAndNotPresent(fileType, this)
    }
}
