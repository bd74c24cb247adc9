package app.mapping

import streamlink.StreamLinkStreamMapper

/**
 * Creates a new [StreamLinkStreamMapper] on every access
 */
internal val mapper
    get() = StreamLinkStreamMapper()
