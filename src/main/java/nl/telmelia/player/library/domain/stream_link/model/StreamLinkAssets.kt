/*
 * Groups subtitles, a scrubbing thumbnail and a pre-roll ad URL, each of which may be null.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkAssets(
    val subtitles: List<Subtitle>?,
    val scrubbingThumbnail: String?,
    val preRollAdUrl: String?
)
