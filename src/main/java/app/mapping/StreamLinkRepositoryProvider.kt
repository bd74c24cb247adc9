package app.mapping

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Provides the stream link data repository from [StreamLinkModule] on every access
 */
internal val streamLinkRepository
    get() = StreamLinkModule.provideStreamLinkDataRepository()
