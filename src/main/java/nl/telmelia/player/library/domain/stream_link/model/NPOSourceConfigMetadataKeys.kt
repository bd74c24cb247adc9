package nl.telmelia.player.library.domain.stream_link.model

/**
 * String keys for entries in the NPOSourceConfig metadata map.
 */
internal object NPOSourceConfigMetadataKeys {

    /**
     * Stores the raw StreamLink response JSON alongside the source.
     */
    const val METADATA_KEY_STREAMLINK_JSON = "StreamLink JSON"

    // Keys for values stored in the metadata of an NPOSourceConfig
    const val METADATA_KEY_AUTOPLAY: String = "Source autoplay"
    /**
     * Values are strings, so AVType must be converted to and from text.
     */
    const val METADATA_KEY_AV_TYPE: String = "Source AVType"
    const val METADATA_KEY_UNIQUE_ID: String = "Source uniqueId"
    const val METADATA_KEY_IS_LIVE: String = "Source isLivestream"
}
