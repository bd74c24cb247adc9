/*
 * Serializes OfflineContent through V2OfflineContentSurrogate. In both directions the root folder,
 * content id and source configuration are copied between the two types, and the surrogate's
 * generated serializer does the actual encoding, so the stored format is exactly the surrogate's.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object OfflineContentSerializer : KSerializer<OfflineContent> {

    /**
     * The surrogate's descriptor is exposed unchanged, so the descriptor matches what is written
     * and read.
     */
    override val descriptor = V2OfflineContentSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfflineContent {
        val v2Surrogate = decoder.decodeSerializableValue(V2OfflineContentSurrogate.serializer())
        return OfflineContent(
            rootFolder = v2Surrogate.rootFolder,
            contentID = v2Surrogate.contentId,
            sourceConfig = v2Surrogate.sourceConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: OfflineContent) {
        val v2Surrogate = V2OfflineContentSurrogate(
            sourceConfig = value.sourceConfig,
            rootFolder = value.rootFolder,
            contentId = value.contentID,
        )
        encoder.encodeSerializableValue(V2OfflineContentSurrogate.serializer(), v2Surrogate)
    }
}
