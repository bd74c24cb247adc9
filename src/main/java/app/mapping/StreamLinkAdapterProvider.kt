package app.mapping

import app.streamlink.StreamLinkAdapter
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Creates a new [StreamLinkAdapter] on every access
 */
internal val streamLinkAdapter: StreamLinkAdapter
    get() = StreamLinkAdapter(
        streamMapper = StreamLinkModule.streamLinkStreamMapper,
        metadataMapper = StreamLinkModule.streamLinkMetaDataMapper,
        assetsMapper = StreamLinkModule.streamLinkAssetsMapper,
        moshi = ApiModule.moshi
    )
