/*
 * Holds a list of nicam strings together with an age rating string.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class ContentDescription(
    val nicam: List<String>,
    val ageRating: String
)
