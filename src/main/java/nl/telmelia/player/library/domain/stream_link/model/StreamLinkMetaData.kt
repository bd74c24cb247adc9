/*
 * Requires only prid; source IP, duration, description, content description, broadcaster, title
 * and poster may all be null.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkMetaData(
    val prid: String,
    val sourceIP: String?,
    val durationInMillis: Long?,
    val description: String?,
    val contentDescription: ContentDescription?,
    val broadcaster: String?,
    val title: String?,
    val poster: String?
)
