package app.mapping

import nl.telmelia.player.library.data.components.net.ApiModule
import streamlink.StreamLinkErrorAdapters

/**
 * Creates a new [StreamLinkErrorAdapters] on every access
 */
internal val moshi: StreamLinkErrorAdapters
    get() = StreamLinkErrorAdapters(ApiModule.moshi)
