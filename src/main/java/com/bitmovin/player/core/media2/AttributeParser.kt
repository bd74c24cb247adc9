package com.bitmovin.player.core.media2

/**
 * Parser for metadata that defines pairs of attribute-values
 */
internal interface AttributeParser {
    /**
     * Parses the given string of attributes into a map of attribute-value pairs
     *
     * @param attributesString input string with attributes
     * @return map of key-value pairs for the attributes
     */
    fun parseAttributes(attributesString: String): Map<String, String>
}
