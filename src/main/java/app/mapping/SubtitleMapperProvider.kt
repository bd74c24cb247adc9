package app.mapping

import app.streamlink.SubtitleMapper
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Creates a new [SubtitleMapper] on every access
 */
internal val subtitleMapper: SubtitleMapper
    get() = SubtitleMapper(
        mapper = StreamLinkModule.subtitleMapper,
    )
