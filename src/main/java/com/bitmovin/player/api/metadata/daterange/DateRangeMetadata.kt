/*
 * Holds one parsed date-range tag as a metadata entry whose type is always DATERANGE.
 */
package com.bitmovin.player.api.metadata.daterange

import com.bitmovin.player.api.metadata.Metadata

/**
 * An HLS EXT-X-DATERANGE tag: it starts at [startDate] seconds and lasts [duration] seconds,
 * null while unknown; [clientAttributes] are its X- attributes.
 */
data class DateRangeMetadata(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val duration: Double?,
    val plannedDuration: Double?,
    val endOnNext: Boolean,
    val clientAttributes: Map<String, String>,
) : Metadata.Entry {
    override val type: String get() = TYPE

    companion object {
        /**
         * Readable without an instance, so code can compare it against any entry's type.
         */
        const val TYPE = "DATERANGE"
    }
}
