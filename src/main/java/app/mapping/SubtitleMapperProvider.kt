package app.mapping

import streamlink.SubtitleListMapper

/**
 * Creates a new [SubtitleListMapper] on every access
 */
internal val subtitleMapper: SubtitleListMapper
    get() = SubtitleListMapper()
