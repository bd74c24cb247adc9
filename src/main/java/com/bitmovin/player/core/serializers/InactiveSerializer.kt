/*
 * Generates a kotlinx.serialization serializer for PlayerEvent.Inactive from that class's own
 * properties.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

@Serializer(forClass = PlayerEvent.Inactive::class)
internal object InactiveSerializer : KSerializer<PlayerEvent.Inactive>
