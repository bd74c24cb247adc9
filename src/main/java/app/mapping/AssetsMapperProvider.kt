package app.mapping

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import streamlink.StreamLinkAssetsMapper

/**
 * Creates a new [StreamLinkAssetsMapper] on every access
 */
internal val assetsMapper: StreamLinkAssetsMapper
    get() = StreamLinkAssetsMapper(StreamLinkModule.subtitleMapper)
