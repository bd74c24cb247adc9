/*
 * Carries one subtitle cue with its placement, and maps raw integer constants to typed enums
 * through fromValue lookups. AnchorType and LineType fall back to an Unset entry for unknown
 * numbers, while VerticalType returns null, which stands for horizontal text.
 */
package com.bitmovin.player.api.media.subtitle

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue from [start] to [end] seconds, with its text or [image] and its placement.
 * Line, position and size are fractions of the view unless [lineType] says the line is a number.
 */
class Cue(
    val start: Double,
    val end: Double,
    val text: String?,
    val html: String?,
    val image: Bitmap?,
    val textAlignment: Layout.Alignment?,
    val line: Float,
    val lineType: LineType,
    val lineAnchor: AnchorType,
    val fractionalPosition: Float,
    val positionAnchor: AnchorType,
    val size: Float,
    val bitmapHeight: Float,
    val isWindowColorSet: Boolean,
    val windowColor: Int,
    val verticalType: VerticalType?,
) {
    /** Which part of the cue box sits at its line or position. */
    enum class AnchorType(val value: Int) {
        /**
         * Int.MIN_VALUE marks an unset anchor and stays apart from the real constants 0 to 2.
         */
        AnchorTypeUnset(Int.MIN_VALUE),
        AnchorTypeStart(0),
        AnchorTypeMiddle(1),
        AnchorTypeEnd(2);

        companion object {
            /**
             * This is a linear search over entries: fromValue(1) gives AnchorTypeMiddle and
             * fromValue(7) gives AnchorTypeUnset. JvmStatic lets Java call AnchorType.fromValue
             * directly.
             */
            @JvmStatic
            fun fromValue(value: Int): AnchorType = entries.firstOrNull { it.value == value } ?: AnchorTypeUnset
        }
    }

    /** Whether the line of a cue is a fraction of the view or a line number. */
    enum class LineType(val value: Int) {
        LineTypeUnset(Int.MIN_VALUE),
        LineTypeFraction(0),
        LineTypeNumber(1);

        companion object {
            /**
             * Same lookup as for anchors: fromValue(1) gives LineTypeNumber, and any value other
             * than 0 or 1 gives LineTypeUnset.
             */
            @JvmStatic
            fun fromValue(value: Int): LineType = entries.firstOrNull { it.value == value } ?: LineTypeUnset
        }
    }

    /** The direction of vertical text. */
    enum class VerticalType(val value: Int) {
        VerticalTypeRightToLeft(1),
        VerticalTypeLeftToRight(2);

        /**
         * There is no unset entry here, so fromValue(0) yields null rather than a fallback.
         */
        companion object {
            /** Null for horizontal text. */
            @JvmStatic
            fun fromValue(value: Int): VerticalType? = entries.firstOrNull { it.value == value }
        }
    }
}
