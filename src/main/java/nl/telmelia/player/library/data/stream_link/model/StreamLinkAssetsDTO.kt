/*
 * Groups an optional subtitle list, scrubbing thumbnail and preroll; any may be null.
 */
package nl.telmelia.player.library.data.stream_link.model

internal data class StreamLinkAssetsDTO(
    val subtitles: List<SubtitleDTO>?,
    val scrubbingThumbnail: String?,
    val preroll: String?,
)
