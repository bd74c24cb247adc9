/*
 * Turns one image stream tag line into an ImageStreamResult. The prefix is checked, text up to the
 * first colon is dropped, and the AttributeParser builds the attribute map. Required values are
 * then read through requireTrimmedValue and converted by the String helpers. Any
 * IllegalStateException, NumberFormatException or NoSuchElementException they throw is reported as
 * a Failure carrying a warning.
 */
package com.bitmovin.player.core.adsfactory

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.media2.AttributeParser
import com.bitmovin.player.core.media2.Resolution

/**
 * The exception is built before the lookup even when the key exists, and it is thrown only for an
 * absent key; a present value is trimmed but may be empty.
 */
private fun Map<String, String>.requireTrimmedValue(key: String, exception: Exception): String {
    return this[key]?.trim() ?: throw exception
}

/**
 * Splits only on lowercase x, so "320X180" gives a single part.
 */
internal fun String.splitResolutionParts(): List<String> {
    return split("x")
}

/**
 * Drops everything up to and including the first colon, or keeps the whole string if there is
 * none, then trims: "#EXT-X-IMAGE-STREAM-INF:URI=a" gives "URI=a".
 */
internal fun String.cleanValue(): String {
    return substringAfter(":", this).trim()
}

/**
 * "320x180" gives Resolution(320, 180), and any parts after the second are ignored. A single part
 * makes first() throw NoSuchElementException, and a non-numeric part throws NumberFormatException.
 * The caller turns both into a Failure.
 */
internal fun String.parseResolution(): Resolution {
    return splitResolutionParts()
        .map({ part -> part.toInt() })
        .zipWithNext()
        .map({ (width, height) -> Resolution(width, height) })
        .first()
}

/**
 * Keeps the text after the first "=" (the whole string if there is none) and splits it on commas
 * without trimming each entry, so "jpeg, png" gives ["jpeg", " png"].
 */
private fun String.parseCodecs(): List<String> {
    return substring(indexOf("=") + 1, lastIndex + 1).trim().trim().split(",")
}

internal fun AttributeParser.parseImageStreamInfo(imageMediaPlaylistTag: String): ImageStreamResult {
    // The prefix check is case-sensitive, and it reports UnsupportedCodecOrFormat instead of
    // ThumbnailParsingFailed.
    if (!imageMediaPlaylistTag.startsWith("#EXT-X-IMAGE-STREAM-INF")) {
        return ImageStreamResult.Failure(
            SourceEvent.Warning(
                SourceWarningCode.UnsupportedCodecOrFormat,
                "Not an image stream info tag.",
            ),
        )
    }
    val rawValue = imageMediaPlaylistTag.cleanValue()
    val attributesMap = parseAttributes(rawValue)

    // A missing URI, BANDWIDTH, CODECS or RESOLUTION becomes a Failure, as does a non-numeric
    // BANDWIDTH or a malformed RESOLUTION. NAME and LANGUAGE are used untrimmed.
    return try {
        // Arguments are evaluated in the order URI, BANDWIDTH, CODECS, RESOLUTION, so the first
        // one that fails sets the warning message.
        ImageStreamResult.Success(
            ImageStreamInfo(
                uri = attributesMap.requireTrimmedValue("URI", MissingAttributeException("URI")),
                bandwidth = attributesMap.requireTrimmedValue(
                    "BANDWIDTH",
                    MissingAttributeException("BANDWIDTH"),
                ).toInt(),
                codecs = attributesMap.requireTrimmedValue(
                    "CODECS",
                    MissingAttributeException("CODECS"),
                ).parseCodecs(),
                resolution = attributesMap.requireTrimmedValue(
                    "RESOLUTION",
                    MissingAttributeException("RESOLUTION"),
                ).parseResolution(),
                name = attributesMap["NAME"],
                language = attributesMap["LANGUAGE"],
            ),
        )
    } catch (illegalStateException: IllegalStateException) {
        // MissingAttributeException extends IllegalStateException, so its "Missing required
        // attribute X" text becomes the message.
        ImageStreamResult.Failure(
            warning = SourceEvent.Warning(
                code = SourceWarningCode.ThumbnailParsingFailed,
                message = illegalStateException.message
                    ?: "Image media track master playlist tag parsing exception",
            ),
        )
    } catch (numberFormatException: NumberFormatException) {
        // Raised by toInt on BANDWIDTH or on a resolution part such as "abc".
        ImageStreamResult.Failure(
            warning = SourceEvent.Warning(
                code = SourceWarningCode.ThumbnailParsingFailed,
                message = numberFormatException.message
                    ?: "Image media track master playlist tag parsing exception",
            ),
        )
    } catch (noSuchElementException: NoSuchElementException) {
        // Raised by first() in parseResolution when there are fewer than two parts.
        ImageStreamResult.Failure(
            warning = SourceEvent.Warning(
                code = SourceWarningCode.ThumbnailParsingFailed,
                message = noSuchElementException.message
                    ?: "Image media track master playlist tag parsing exception",
            ),
        )
    }
}
