package com.bitmovin.player.core.impression

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The data that describes a single impression call.
 *
 * @param version The version of the player SDK that created this impression.
 * @param domain The domain of the impression.
 * @param key The key of the impression.
 * @param utcTimestamp The utc timestamp when the impression was created, serialized as "timestamp".
 * @param platform The platform of the impression.
 * @param type The type of the impression data.
 * @param isStoredImpression Whether this is a stored impression; not serialized.
 */
@Serializable
class ImpressionCallData(
    val version: String = "3.44.0",
    val domain: String,
    val key: String,
    @SerialName("timestamp") val utcTimestamp: Long? = null,
    val platform: String,
    private val type: String,
    @Transient val isStoredImpression: Boolean = false,
)
