/*
 * Pairs a file path with an optional ETag, which defaults to null.
 */
package nl.telmelia.player.library.domain.player.ui.model

data class FileCache(val path: String, val eTag: String? = null)
