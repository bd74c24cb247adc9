package app.mapping

import streamlink.StreamLinkMetaDataMapper

/**
 * Creates a new [StreamLinkMetaDataMapper] on every access
 */
internal val metaDataMapper: StreamLinkMetaDataMapper
    get() = StreamLinkMetaDataMapper()
