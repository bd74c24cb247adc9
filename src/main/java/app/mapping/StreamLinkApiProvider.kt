package app.mapping

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Provides the stream link API from [StreamLinkModule] on every access
 */
internal val streamLinkApi
    get() = StreamLinkModule.provideStreamLinkApi()
