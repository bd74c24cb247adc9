/*
 * Groups entries of different formats under one start time, with value equality over both fields.
 */
package com.bitmovin.player.api.metadata

/**
 * Timed metadata of a stream: its [entries], which start at [startTime] seconds.
 */
class Metadata(val entries: List<Entry?>, val startTime: Double) {
    /** One piece of metadata; [type] names its format, such as "ID3" or "SCTE". */
    interface Entry {
        val type: String
    }

    fun length(): Int = entries.size

    /**
     * Throws IndexOutOfBoundsException outside 0 until length(); an entry itself may be null.
     */
    operator fun get(index: Int): Entry? = entries[index]

    override fun equals(other: Any?): Boolean =
        other is Metadata && other.entries == entries && other.startTime == startTime

    override fun hashCode(): Int = 31 * entries.hashCode() + startTime.hashCode()

    override fun toString(): String = "Metadata(entries=$entries, startTime=$startTime)"
}
