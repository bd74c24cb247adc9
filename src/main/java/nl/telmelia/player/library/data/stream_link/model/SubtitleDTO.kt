/*
 * One subtitle entry as a value-compared data class with three nullable strings.
 */
package nl.telmelia.player.library.data.stream_link.model

data class SubtitleDTO(
    val location: String?,
    val name: String?,
    val iso: String?,
)
