/*
 * Contract that parses one raw date range tag line into a result.
 */
package com.bitmovin.player.core.daterange

internal fun interface DateRangeTagParser {
    fun parseTag(data: String): DateRangeTagParseResult
}
