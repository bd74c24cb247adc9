package com.bitmovin.player.core.media2

/**
 * Rudimentary attribute parser that maps each attribute label to its value.
 */
internal class HlsAttributeParser : AttributeParser {
    override fun parseAttributes(attributesString: String): Map<String, String> {
        // Capture group 1 holds the attribute label, capture group 2 the value
        val matches = getAttributePattern().findAll(attributesString)
        return matches.map {
            val key = it.groupValues[1]
            // Strip leading & trailing quotation marks
            val value = it.groupValues[2].trim { c -> c == '"' }
            key to value
        }.toMap()
    }
}
