package app.mapping

import app.streamlink.MetaDataMapper

/**
 * Creates a new [MetaDataMapper] on every access
 */
internal val metaDataMapper: MetaDataMapper
    get() = MetaDataMapper()
