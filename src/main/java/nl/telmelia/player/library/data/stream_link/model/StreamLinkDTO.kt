/*
 * Bundles stream, metadata, assets and segment parts, each nullable, so absent sections stay null.
 */
package nl.telmelia.player.library.data.stream_link.model

internal data class StreamLinkDTO(
    val stream: StreamLinkStreamDTO?,
    val metadata: StreamLinkMetaDataDTO?,
    val assets: StreamLinkAssetsDTO?,
    val segment: StreamLinkSegmentDTO?,
)
