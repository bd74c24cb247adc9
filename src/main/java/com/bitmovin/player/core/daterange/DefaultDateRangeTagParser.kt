/*
 * Parses one EXT-X-DATERANGE line into date range metadata, checking the required attributes and
 * the rules between them in a fixed order. The first rule that is broken returns a Failure with a
 * reason, and later attributes are not examined. Dates are parsed as xs:dateTime values and
 * converted with millisToSecondsDouble. When END-DATE is present, it takes priority over DURATION
 * in the final duration.
 */
package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.core.media2.AttributeParser
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.google.android.exoplayer2.util.Util

private const val DATE_RANGE_START_TAG = "#EXT-X-DATERANGE:"
private const val ATTRIBUTE_ID = "ID"
private const val ATTRIBUTE_START_DATE_TIME = "START-DATE"
private const val ATTRIBUTE_END_DATE_TIME = "END-DATE"
private const val ATTRIBUTE_END_ON_NEXT = "END-ON-NEXT"
private const val ATTRIBUTE_CLASS_LABEL = "CLASS"
private const val ATTRIBUTE_DURATION = "DURATION"
private const val ATTRIBUTE_PLANNED_DURATION = "PLANNED-DURATION"

internal class DefaultDateRangeTagParser(
    private val hlsManifestParser: AttributeParser,
) : DateRangeTagParser {
    override fun parseTag(data: String): DateRangeTagParseResult {
        // Strips the tag name and colon, then splits the rest into a name-to-value map through the
        // injected parser; a line without that exact prefix is passed on unchanged.
        val attributes = data
            .removePrefix(DATE_RANGE_START_TAG)
            .let(hlsManifestParser::parseAttributes)

        //
        // ID
        //
        val id = attributes[ATTRIBUTE_ID] ?: return DateRangeTagParseResult.Failure(
            reason = "Missing required attribute \"$ATTRIBUTE_ID\".",
        )

        //
        // START-DATE
        //
        val startDate = attributes[ATTRIBUTE_START_DATE_TIME]
            ?: return DateRangeTagParseResult.Failure(
                reason = "Missing required attribute \"$ATTRIBUTE_START_DATE_TIME\".",
            )

        // Util.parseXsDateTime throws on a malformed date; runCatching turns that into a Failure
        // that quotes the raw value.
        val startTime = runCatching {
            Util.parseXsDateTime(startDate).millisToSecondsDouble()
        }.getOrElse {
            return DateRangeTagParseResult.Failure(
                reason = "Invalid \"$ATTRIBUTE_START_DATE_TIME\": $startDate.",
            )
        }

        //
        // END-DATE
        //
        val endDate = attributes[ATTRIBUTE_END_DATE_TIME]
        // END-DATE is optional; only a value that is present but malformed fails.
        val endTime = when (endDate) {
            null -> null
            else -> runCatching {
                Util.parseXsDateTime(endDate).millisToSecondsDouble()
            }.getOrElse {
                return DateRangeTagParseResult.Failure(
                    reason = "Invalid \"$ATTRIBUTE_END_DATE_TIME\": $endDate.",
                )
            }
        }

        // Equal start and end dates pass this check and yield a duration of 0.
        if (endTime != null && endTime < startTime) {
            return DateRangeTagParseResult.Failure(
                reason = "\"$ATTRIBUTE_END_DATE_TIME\" must be greater or equal to \"$ATTRIBUTE_START_DATE_TIME\".",
            )
        }

        //
        // END-ON-NEXT
        //
        val endOnNext = attributes.containsKey(ATTRIBUTE_END_ON_NEXT)
        val classLabel = attributes[ATTRIBUTE_CLASS_LABEL]

        // END-ON-NEXT counts by the presence of its key alone, and its value is never read. It
        // requires CLASS because the resolver looks for the next entry of the same class.
        if (endOnNext && classLabel == null) {
            return DateRangeTagParseResult.Failure(
                reason = "\"$ATTRIBUTE_END_ON_NEXT\" attribute without \"$ATTRIBUTE_CLASS_LABEL\" attribute.",
            )
        }

        //
        // DURATION
        //
        val duration = attributes[ATTRIBUTE_DURATION]
            ?.toDoubleOrNull()

        if (endOnNext && (duration != null || endTime != null)) {
            return DateRangeTagParseResult.Failure(
                reason = "A tag with an \"$ATTRIBUTE_END_ON_NEXT\" attribute MUST NOT contain \"$ATTRIBUTE_DURATION\" or\n" +
                    " \"$ATTRIBUTE_END_DATE_TIME\" attributes.",
            )
        }

        if (duration != null && duration < 0) {
            return DateRangeTagParseResult.Failure(
                reason = "\"$ATTRIBUTE_DURATION\" must not be negative.",
            )
        }

        //
        // PLANNED-DURATION
        //
        val plannedDuration = attributes[ATTRIBUTE_PLANNED_DURATION]
            ?.toDoubleOrNull()

        // PLANNED-DURATION is only validated and passed through; it never feeds into the computed
        // duration.
        if (plannedDuration != null && plannedDuration < 0) {
            return DateRangeTagParseResult.Failure(
                reason = "\"$ATTRIBUTE_PLANNED_DURATION\" must not be negative.",
            )
        }

        //
        // CUSTOM ATTRIBUTES (X-)
        //
        val customAttributes = attributes
            .filter { it.key.startsWith("X-") }

        // Example: a START-DATE at 100 s, an END-DATE at 130 s and a DURATION of 20 give a
        // duration of 30, because END-DATE wins. With neither END-DATE nor DURATION, the duration
        // stays null for the resolver. Custom attributes keep their X- names and raw values.
        return DateRangeTagParseResult.Success(
            DateRangeMetadata(
                id,
                classLabel,
                startTime,
                resolveDuration(
                    duration,
                    startTime,
                    endTime,
                ),
                plannedDuration,
                endOnNext,
                customAttributes,
            ),
        )
    }
}
