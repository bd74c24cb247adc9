package com.bitmovin.player.api.advertising.vast

/**
 * The id of a creative in the registry named [idRegistry].
 */
class UniversalAdId(registry: String, val value: String) {
    val idRegistry: String = registry

    override fun equals(other: Any?): Boolean =
        other is UniversalAdId && other.idRegistry == idRegistry && other.value == value

    override fun hashCode(): Int = 31 * idRegistry.hashCode() + value.hashCode()

    override fun toString(): String = "UniversalAdId(idRegistry=$idRegistry, value=$value)"
}
