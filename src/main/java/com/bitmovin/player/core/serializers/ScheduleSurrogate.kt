/*
 * Holds a list of AdItem entries, empty by default, that ScheduleSurrogateSerializer reads and
 * writes in place of a generated serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(
    val schedule: List<AdItem> = emptyList(),
)
