/*
 * A single-method interface mapping one string to another, so a lambda can implement it.
 */
package com.bitmovin.player.api.offline

/**
 * Maps the identifier of a downloaded resource, its cache key or URL, to the key it is stored
 * under.
 */
fun interface ResourceIdentifierCallback {
    fun resolveIdentifier(resourceIdentifier: String): String
}
