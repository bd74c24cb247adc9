package app.mapping

import app.streamlink.StreamMapper

/**
 * Creates a new [StreamMapper] on every access
 */
internal val mapper
    get() = StreamMapper()
