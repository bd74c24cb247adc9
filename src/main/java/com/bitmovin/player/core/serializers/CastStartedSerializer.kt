/*
 * Generates a kotlinx.serialization serializer for PlayerEvent.CastStarted directly from that
 * class's own properties.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

@Suppress("Unused")
@Serializer(forClass = PlayerEvent.CastStarted::class)
internal object CastStartedSerializer : KSerializer<PlayerEvent.CastStarted>
