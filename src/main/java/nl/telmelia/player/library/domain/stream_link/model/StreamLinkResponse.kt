/*
 * Combines stream, metadata and nullable assets with the DTO's unparsed string form.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkResponse(
    val stream: StreamLinkStream,
    val metadata: StreamLinkMetaData,
    val assets: StreamLinkAssets?,
    val unparsedStreamLinkDTOString: String
)
