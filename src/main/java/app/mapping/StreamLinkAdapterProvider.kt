package app.mapping

import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import streamlink.StreamLinkDTOMapper

/**
 * Creates a new [StreamLinkDTOMapper] on every access
 */
internal val streamLinkAdapter: StreamLinkDTOMapper
    get() = StreamLinkDTOMapper(
        StreamLinkModule.streamLinkStreamMapper,
        StreamLinkModule.streamLinkMetaDataMapper,
        StreamLinkModule.streamLinkAssetsMapper,
        ApiModule.moshi
    )
